/*
 * Sends one class request to the server and reports the result to an IRequestClassView. It calls
 * showProgress on an attached view, runs the request on the IO scheduler and delivers the reply
 * string or the error on the main thread.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IRequestClassView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Sends a class request (place and date) to the tutors.
 */
public class RequestClassPresenter extends BasePresenter<IRequestClassView> {

    /**
     * The App is passed to BasePresenter, which supplies the API service.
     */
    public RequestClassPresenter(App app) {
        super(app);
    }

    /** map: uid, token, address, ask_time; the reply is a message to show. */
    public void getTutorClassAsk(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The map is sent as the form without any checks, so any validation of the address or
        // ask_time has to happen before this call.
        getAppComponent().getAPIService().getTutorClassAsk(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // Skipped if the view detached during the request; otherwise the reply
                            // text goes to OnTutorClassAsk as is.
                            getView().OnTutorClassAsk(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Network or parse failures reach the view as the raw Throwable.
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
