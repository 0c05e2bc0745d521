package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.IZhidianCommentsView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Rates a tutor.
 */
public class ZhidianCommentsPresenter extends BasePresenter<IZhidianCommentsView> {

    public ZhidianCommentsPresenter(App app) {
        super(app);
    }

    /** map: uid, token, user_id, mark1..mark3; the reply is a message to show. */
    public void getToutorMark(Map<String, String> map) {
        send(getAppComponent().getAPIService().getToutorMark(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onToutorMake(data);
            }
        });
    }

    private <T> void send(Observable<HttpResult<T>> call, Reply<T> reply) {
        if (isViewAttached()) {
            getView().showProgress();
        }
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
