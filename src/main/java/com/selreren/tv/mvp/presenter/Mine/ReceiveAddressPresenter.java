package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.ReceiveAddressBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IReceiveAddressView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The user's receiving addresses: list them, pick the default one, delete one.
 */
public class ReceiveAddressPresenter extends BasePresenter<IReceiveAddressView> {

    @Inject
    public ReceiveAddressPresenter(App app) {
        super(app);
    }

    public void getDatasList(String uid, String token) {
        call(getAppComponent().getAPIService().receiveAddress(uid, token), new Reply<List<ReceiveAddressBean>>() {
            @Override
            void on(List<ReceiveAddressBean> data) {
                getView().onGetReceiveAddressView(data);
            }
        });
    }

    public void setDefaultAddress(String uid, String token, String id) {
        call(getAppComponent().getAPIService().setDefaultAddress(uid, token, id), new Reply<String>() {
            @Override
            void on(String msg) {
                getView().onsetDefaultAddress(msg);
            }
        });
    }

    public void delAddress(String uid, String token, String id) {
        call(getAppComponent().getAPIService().delAddress(uid, token, id), new Reply<String>() {
            @Override
            void on(String msg) {
                getView().onDelAddress(msg);
            }
        });
    }

    /** What to do with a reply's data; runs on the main thread while the view is attached. */
    private abstract static class Reply<T> {
        abstract void on(T data);
    }

    private <T> void call(Observable<HttpResult<T>> request, final Reply<T> reply) {
        if (isViewAttached()) getView().showProgress();
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<T> result) {
                        if (result != null && isViewAttached()) reply.on(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) getView().onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
