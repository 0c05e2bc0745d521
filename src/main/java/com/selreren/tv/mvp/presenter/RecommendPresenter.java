/*
 * Fetches three things for the home screen and hands each reply to IRecommendView. Each method
 * follows one shape: it shows progress, builds a request on the API service from getAppComponent,
 * runs it on the io scheduler, and delivers the result on the Android main thread. Each callback
 * checks isViewAttached before it touches the view. The presenter keeps no state of its own
 * between calls, so calls can run side by side and their replies can come back in any order.
 */
package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;
import com.selreren.tv.bean.LiveResultBean;
import com.selreren.tv.bean.VideoResultBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.IRecommendView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Home lists: live rooms of one category, pages of videos, and the check made before a room is
 * entered.
 */
public class RecommendPresenter extends BasePresenter<IRecommendView> {

    /**
     * The App goes up to BasePresenter; this class stores nothing else.
     */
    public RecommendPresenter(App app) {
        super(app);
    }

    /**
     * slug goes out as the live list's type ("" for every category); only the rooms reach the view.
     */
    public void getLiveList(String uid, String token, String slug, int page) {
        // Progress is shown before the request starts. In this class only the two list calls later
        // send onCompleted.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // page travels as text, so page 3 is sent as "3". The Disposable handed to onSubscribe is
        // not kept, so nothing here can cancel the request once it starts.
        getAppComponent().getAPIService().getLiveResult(uid, token, slug, String.valueOf(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<LiveResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<LiveResultBean> result) {
                        // A null reply is dropped without any callback. A reply that arrives after
                        // the view has detached is also dropped, and no error is raised.
                        if (result != null && isViewAttached()) {
                            getView().onGetLiveList(result.getData().getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Any failure in the chain lands here and ends the stream, so
                            // onComplete does not follow and the view gets no onCompleted after an
                            // error.
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            // This runs only after a successful stream, so onCompleted reaches the
                            // view on the success path and never after onError.
                            getView().onCompleted();
                        }
                    }
                });
    }

    /**
     * The page asked for comes back with the videos, so the view knows whether to replace or append.
     */
    public void getVideoList(String uid, String token, final int page) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // page is final because the anonymous Observer below reads it in onNext after this method
        // has returned.
        getAppComponent().getAPIService().getVideoResult(uid, token, String.valueOf(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<VideoResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<VideoResultBean> result) {
                        if (result != null && isViewAttached()) {
                            // The whole VideoResultBean goes to the view, together with the
                            // captured page, whereas getLiveList unwraps its bean first.
                            getView().onGetVideoList(result.getData(), page);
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

    /**
     * map holds uid, token, user_id (the anchor) and live_id; the reply "ok" means the room can be
     * entered.
     */
    public void getIS_no_live(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The map is passed as it is; nothing here adds keys or checks them.
        getAppComponent().getAPIService().getIS_no_live(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // The raw data string goes to onISLive and is not compared with
                            // anything here.
                            getView().onISLive(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    // This is empty, so unlike the two list calls this request never sends
                    // onCompleted; onISLive or onError is the last thing the view hears.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
