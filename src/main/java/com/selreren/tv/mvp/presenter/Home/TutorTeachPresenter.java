/*
 * Loads the tutor list and handles asking a tutor to teach. All three requests take the same form:
 * show progress, call the API on the io scheduler, and pass the reply's data to the matching view
 * callback on the main thread. getCheckTeach reports whether the user may chat straight away, and
 * getsetupTeachOrder creates the paid order. Replies and errors reach the view only while it is
 * attached. Every onComplete is empty, so onCompleted is never sent from here.
 */
package com.selreren.tv.mvp.presenter.Home;

import com.selreren.tv.App;
import com.selreren.tv.bean.TutorTeachBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Home.ITutorTeachView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The tutor list, and asking a tutor to teach: check whether the user may chat, or set up the
 * paid order first.
 */
public class TutorTeachPresenter extends BasePresenter<ITutorTeachView> {

    /**
     * Each request reaches the API service through the component of this App.
     */
    public TutorTeachPresenter(App app) {
        super(app);
    }

    /** map: uid, token, p, title, pagesize. */
    public void getBeanList(Map<String, String> map) {
        // Progress is asked for only with a view attached; the request goes out either way.
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getTutorTeachResult(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TutorTeachBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<TutorTeachBean> result) {
                        // A null result, or one arriving after the view detached, is dropped with
                        // no callback.
                        if (result != null && isViewAttached()) {
                            getView().onGetBeanList(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request or of reading its reply arrives here and is
                        // passed on unchanged.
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
     * map: uid, token, user_id (+ the list keys); the reply is "1"/"3" (may chat) or "2" (must
     * pay).
     */
    public void getCheckTeach(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getCheckTeach(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // Only the data string reaches the view; telling "1" or "3" from "2"
                            // is left to onCheckTeach.
                            getView().onCheckTeach(result.getData());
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

    /** The reply is the new order number. */
    public void getsetupTeachOrder(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getsetupTeachOrder(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // The order number is passed on as the server's string.
                            getView().onSetupTeachOrder(result.getData());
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
