/*
 * Loads the rooms on air and passes the list to the attached view. getLiveList picks one of two
 * API calls by the slug, runs it on the io scheduler and delivers the reply on the main thread. It
 * calls showProgress before the request and onCompleted once the stream completes. Every callback
 * checks isViewAttached, so nothing reaches a view that has gone.
 */
package com.selreren.tv.mvp.presenter;

import android.text.TextUtils;

import com.selreren.tv.App;
import com.selreren.tv.bean.LiveListResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.ILiveView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The rooms on air: all of them when no category slug is given, else those of that category.
 */
public class LivePresenter extends BasePresenter<ILiveView> {

    public LivePresenter(App app) {
        super(app);
    }

    public void getLiveList(String slug) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // TextUtils.isEmpty is true for both null and "", so either one gives the full list. A
        // slug such as "game" gives only that category's rooms.
        Observable<LiveListResult> call = TextUtils.isEmpty(slug)
                ? getAppComponent().getAPIService().getLiveListResult()
                : getAppComponent().getAPIService().getLiveListResultByCategories(slug);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LiveListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LiveListResult result) {
                        if (result != null && isViewAttached()) {
                            // The view gets the list from result.getData(), not the
                            // HttpResult-style wrapper.
                            getView().onGetLiveList(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }
                });
    }
}
