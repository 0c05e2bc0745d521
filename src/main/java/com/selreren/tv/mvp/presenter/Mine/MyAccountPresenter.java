/*
 * Loads the wallet and asks the server for a top-up charge, and reports each reply to the attached
 * IMyAccountView. Both methods take the same path. They call showProgress when a view is attached,
 * subscribe the API call on the IO scheduler, and deliver the reply data or the Throwable on the
 * Android main thread. The presenter keeps no state between calls, so the two requests may run in
 * any order or at the same time.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.MyAccountBean;
import com.selreren.tv.bean.TopUpAlipayBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IMyAccountView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The wallet: balance and top-up choices, and a Ping++ charge for a top-up.
 */
public class MyAccountPresenter extends BasePresenter<IMyAccountView> {

    /**
     * Hands the App to BasePresenter, whose getAppComponent() supplies the API service that both
     * requests use.
     */
    public MyAccountPresenter(App app) {
        super(app);
    }

    public void getMyAccount(String uid, String token) {
        if (isViewAttached()) {
            // Progress starts only when a view is present; if the screen is gone, the request is
            // still sent.
            getView().showProgress();
        }
        // subscribeOn runs the network call on RxJava's IO pool, and observeOn moves every
        // callback below to the main thread, so the view is only touched on the UI thread.
        getAppComponent().getAPIService().getMyAccount(uid, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MyAccountBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<MyAccountBean> result) {
                        // Drops the reply when the view detached while the request was in flight;
                        // only the data part of HttpResult reaches onGetAccount.
                        if (result != null && isViewAttached()) {
                            getView().onGetAccount(result.getData());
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

    /** map: uid, token, id (the top-up choice), type (alipay or wx). */
    public void getTopUpAccount(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The map is sent unchanged as the request form; its TopUpAlipayBean data goes to
        // onGetTopUpAccount.
        getAppComponent().getAPIService().getTopUpAccount(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TopUpAlipayBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<TopUpAlipayBean> result) {
                        if (result != null && isViewAttached()) {
                            getView().onGetTopUpAccount(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures arrive here, and the view gets the raw
                        // Throwable to report.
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
