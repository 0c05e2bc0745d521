/*
 * Manages the user's receiving addresses for an IReceiveAddressView: loading the list, marking one
 * address as the default and deleting one. Each method calls showProgress on an attached view,
 * runs its request on the IO scheduler and delivers the reply data on the main thread. Errors from
 * all three requests go to the same onError. The presenter keeps no copy of the list, so after a
 * change the caller has to call getDatasList again to see the server's new state.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.ReceiveAddressBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IReceiveAddressView;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The user's receiving addresses: list them, pick the default one, delete one.
 */
public class ReceiveAddressPresenter extends BasePresenter<IReceiveAddressView> {

    /**
     * The constructor is marked for injection and takes the App, which BasePresenter uses to reach
     * the API service.
     */
    @Inject
    public ReceiveAddressPresenter(App app) {
        super(app);
    }

    /**
     * uid and token are the only inputs; the whole address list comes back in one reply, with no
     * paging.
     */
    public void getDatasList(String uid, String token) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // subscribeOn puts the request on the IO pool, and observeOn brings each callback back to
        // the main thread for the view.
        getAppComponent().getAPIService().receiveAddress(uid, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<ReceiveAddressBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<ReceiveAddressBean>> result) {
                        if (result != null && isViewAttached()) {
                            // The list is passed as received, so a null or empty list reaches
                            // onGetReceiveAddressView unchanged.
                            getView().onGetReceiveAddressView(result.getData());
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
     * id names the address to make the default; which address loses the default flag is decided by
     * the server.
     */
    public void setDefaultAddress(String uid, String token, String id) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().setDefaultAddress(uid, token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // Only the reply string reaches the view, and the list is not reloaded
                            // here.
                            getView().onsetDefaultAddress(result.getData());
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
     * id names the address to delete; the view learns the outcome only through the reply string
     * given to onDelAddress.
     */
    public void delAddress(String uid, String token, String id) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().delAddress(uid, token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // Dropped when the view detached while the delete was in flight,
                            // although the server may still have removed the address.
                            getView().onDelAddress(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // The same onError serves all three requests, so the view cannot tell
                            // which one failed.
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
