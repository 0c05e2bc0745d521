/*
 * Drives the bind-withdrawal-account screen in two calls: getSMS asks for a code to be sent, and
 * getData posts the form that carries that code. Both show progress, run the request on io, and on
 * the main thread pass result.getData() to onGetSMS or onPostBindPay when the reply is non-null
 * and the view is attached. Errors go to onError. No state is kept between the two calls, so the
 * caller carries the mobile number, the code and the other form fields.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IBindPayView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import javax.inject.Inject;

/**
 * Binds the account that withdrawals are paid to, confirmed by an SMS code.
 */
public class BindPayPresenter extends BasePresenter<IBindPayView> {

    @Inject
    public BindPayPresenter(App app) {
        super(app);
    }

    /** Sends a code to mobile; no third-party sign-in is involved, so state is empty. */
    public void getSMS(String mobile, String type) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Same getSMS endpoint that LoginPresenter uses, with "" as the third argument in place of
        // a sign-in state.
        getAppComponent().getAPIService().getSMS(mobile, type, "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onGetSMS(result.getData());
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

    /** map: uid, token, bank_card, realname, verify. */
    public void getData(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Posts the map unchanged through postBindPay; the reply string goes to onPostBindPay.
        getAppComponent().getAPIService().postBindPay(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onPostBindPay(result.getData());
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
