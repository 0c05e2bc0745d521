package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IRequestClassView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Sends a class request (place and date) to the tutors.
 */
public class RequestClassPresenter extends BasePresenter<IRequestClassView> {

    public RequestClassPresenter(App app) {
        super(app);
    }

    /** map: uid, token, address, ask_time; the reply is a message to show. */
    public void getTutorClassAsk(Map<String, String> map) {
        send(getAppComponent().getAPIService().getTutorClassAsk(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().OnTutorClassAsk(data);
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
