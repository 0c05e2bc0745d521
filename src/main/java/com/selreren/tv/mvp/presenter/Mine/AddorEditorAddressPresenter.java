/*
 * Sends the address form to one of two endpoints and reports the server's string reply to the
 * view. addAddress and editorAddress differ only in the API call and the view callback they use,
 * so the view can react differently after adding and after editing. Both show progress first, run
 * the request on io and deliver it on the main thread. Both drop null replies and replies meant
 * for a detached view, and pass errors to onError.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IAddorEditorAddressView;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Adds a receiving address, or edits one (the map then also carries its id).
 */
public class AddorEditorAddressPresenter extends BasePresenter<IAddorEditorAddressView> {

    @Inject
    public AddorEditorAddressPresenter(App app) {
        super(app);
    }

    /**
     * The map is posted as the caller built it through addAddress; the reply string goes to
     * onAddAddress.
     */
    public void addAddress(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().addAddress(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onAddAddress(result.getData());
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
     * Calls editAddress rather than addAddress, with the caller's map unchanged. The reply string
     * goes to onEditorAddress.
     */
    public void editorAddress(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().editAddress(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onEditorAddress(result.getData());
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
