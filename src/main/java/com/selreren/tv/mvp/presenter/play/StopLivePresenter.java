/*
 * Sends two requests through the app's API service, getLiveEnd and getGUAN_ZHU, and hands each
 * reply to the attached IStopLiveView. Both methods follow one path. They ask the view to show
 * progress and run the call on the IO scheduler. They then switch to the Android main thread and
 * pass the reply's data to the view's own callback, or the error to onError. The methods share no
 * state, so they can be called in any order or at the same time.
 */
package com.selreren.tv.mvp.presenter.play;

import com.selreren.tv.App;
import com.selreren.tv.bean.EndLiveBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.play.IStopLiveView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The end-of-live summary (uid, token, live_id) and following its anchor (adds user_id2).
 */
public class StopLivePresenter extends BasePresenter<IStopLiveView> {

    public StopLivePresenter(App app) {
        super(app);
    }

    /**
     * The caller builds the map; nothing in this method adds or checks its entries.
     */
    public void getLiveEnd(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // subscribeOn keeps the network call off the main thread, and observeOn moves every
        // callback back onto it, where the view's widgets may be touched.
        getAppComponent().getAPIService().getLiveEnd(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<EndLiveBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<EndLiveBean> result) {
                        // The reply can arrive after the view has detached, and is dropped in that
                        // case; getData() is passed on without a null check.
                        if (result != null && isViewAttached()) {
                            getView().onLiveEnd(result.getData());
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
                    }
                });
    }

    /**
     * Same flow as getLiveEnd, with a String payload delivered to onguanzhu.
     */
    public void getGUAN_ZHU(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getGUAN_ZHU(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onguanzhu(result.getData());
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
                    }
                });
    }
}
