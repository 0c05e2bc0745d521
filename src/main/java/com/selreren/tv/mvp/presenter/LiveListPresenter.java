/*
 * Runs a paged search by name and hands each page to the attached view, choosing by page number
 * whether the page replaces or extends the current results. getLiveList shows progress, requests
 * the page with PAGE_SIZE items on the io scheduler, and delivers the reply on the Android main
 * thread. Every callback first checks isViewAttached, so a reply that arrives after the view has
 * detached is dropped, and a null result is dropped too. Completion also reaches the view, as
 * onCompleted.
 */
package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;
import com.selreren.tv.bean.TutorTeachBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.ILiveListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Search by name: page 1 replaces the results (onGetLiveList), later pages add to them
 * (onGetMoreLiveList).
 */
public class LiveListPresenter extends BasePresenter<ILiveListView> {

    /**
     * Number of items asked for per page, sent with every search request.
     */
    public static final int PAGE_SIZE = 10;

    @Inject
    public LiveListPresenter(App app) {
        super(app);
    }

    /**
     * page is final because the anonymous Observer reads it. Any page above 1 goes to
     * onGetMoreLiveList; 1, 0 or a negative page goes to onGetLiveList. For example, page 2 is
     * appended to the results and page 1 replaces them.
     */
    public void getLiveList(String name, final int page) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getSearch(name, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TutorTeachBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<TutorTeachBean> result) {
                        if (result != null && isViewAttached()) {
                            if (page > 1) {
                                getView().onGetMoreLiveList(result.getData());
                            } else {
                                getView().onGetLiveList(result.getData());
                            }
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
