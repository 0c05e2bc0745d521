/*
 * Backs the live-earnings screen: getWithdrawInfo loads the bound card and balance, and getData
 * asks for cash to be withdrawn to a card. Both show progress, make the request on io, and on the
 * main thread pass result.getData() to onGetWithdrawInfo or onGetState when the reply is non-null
 * and the view is attached. Errors go to onError. Nothing is kept between the calls, so the card
 * id and amount for getData come entirely from the caller.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.WithdrawBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IDsLiveearningsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Live earnings: the bound card and balance, and withdrawing cash to that card.
 */
public class DaLiveEarningsPresenter extends BasePresenter<IDsLiveearningsView> {

    @Inject
    public DaLiveEarningsPresenter(App app) {
        super(app);
    }

    /**
     * Sends only uid and token; the WithdrawBean reply goes to onGetWithdrawInfo unchanged.
     */
    public void getWithdrawInfo(String uid, String token) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getWithdrawInfo(uid, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<WithdrawBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<WithdrawBean> result) {
                        if (result != null && isViewAttached()) {
                            getView().onGetWithdrawInfo(result.getData());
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
     * card_id and money are strings passed straight to getWithdraw, and money is not parsed or
     * checked here. The server's reply string goes to onGetState.
     */
    public void getData(String uid, String token, String card_id, String money) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getWithdraw(uid, token, card_id, money).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onGetState(result.getData());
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
