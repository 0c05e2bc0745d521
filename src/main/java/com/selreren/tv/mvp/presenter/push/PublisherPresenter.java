package com.selreren.tv.mvp.presenter.push;

import com.selreren.tv.App;
import com.selreren.tv.bean.HeadImageBean;
import com.selreren.tv.bean.OverBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.push.IPublisherView;

import io.reactivex.Observable;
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

    public void getHeadImg(Map<String, String> map) {
        send(getAppComponent().getAPIService().getHeadImg(map), new Reply<HeadImageBean>() {
            @Override
            void onData(HeadImageBean data) {
                getView().onGetHeadImgList(data);
            }
        });
    }

    public void get_get_money(Map<String, String> map) {
        send(getAppComponent().getAPIService().get_get_money(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onGetgetmoney(data);
            }
        });
    }

    public void EndLive(Map<String, String> map) {
        send(getAppComponent().getAPIService().EndLive(map), new Reply<OverBean>() {
            @Override
            void onData(OverBean data) {
                getView().onEndBean(data);
            }
        });
    }

    private <T> void send(Observable<HttpResult<T>> call, Reply<T> reply) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply);
    }

    /**
     * Hands the payload to the view, or the failure to onError, only while the view is attached.
     */
    private abstract class Reply<T> implements Observer<HttpResult<T>> {
        abstract void onData(T data);

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(HttpResult<T> result) {
            if (result != null && isViewAttached()) {
                onData(result.getData());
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
    }
}
