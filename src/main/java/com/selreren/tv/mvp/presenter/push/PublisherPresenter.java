/*
 * Makes three independent API calls, getHeadImg, get_get_money and EndLive, each returning a
 * differently typed HttpResult, and routes the unwrapped data to a matching IPublisherView
 * callback. Every method asks the view to show progress only if one is attached. Each subscribes
 * on the IO scheduler and observes on the main thread, so the callbacks run on the UI thread.
 * Errors from all three go to the same onError, so one handler serves every request. No state is
 * held between calls.
 */
package com.selreren.tv.mvp.presenter.push;

import com.selreren.tv.App;
import com.selreren.tv.bean.HeadImageBean;
import com.selreren.tv.bean.OverBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.push.IPublisherView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The anchor's side of a live session: who is watching, what the anchor has earned, and ending
 * the session. Every map carries uid, token and live_id.
 */
public class PublisherPresenter extends BasePresenter<IPublisherView> {

    public PublisherPresenter(App app) {
        super(app);
    }

    /**
     * Nothing is returned; the result arrives later through onGetHeadImgList, or through onError.
     */
    public void getHeadImg(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The Disposable handed to onSubscribe is not kept, so this request runs to its end; the
        // isViewAttached checks in the callbacks keep a late reply from reaching a view that is
        // gone.
        getAppComponent().getAPIService().getHeadImg(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HeadImageBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<HeadImageBean> result) {
                        // A null reply and a detached view both skip the callback without a sound,
                        // so in that case the view gets neither data nor an error.
                        if (result != null && isViewAttached()) {
                            getView().onGetHeadImgList(result.getData());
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

    public void get_get_money(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Same schedulers as getHeadImg; the String payload goes to onGetgetmoney.
        getAppComponent().getAPIService().get_get_money(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onGetgetmoney(result.getData());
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
     * The reply's OverBean data goes to onEndBean; a failure reaches onError like the other two
     * calls.
     */
    public void EndLive(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().EndLive(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<OverBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<OverBean> result) {
                        if (result != null && isViewAttached()) {
                            getView().onEndBean(result.getData());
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
