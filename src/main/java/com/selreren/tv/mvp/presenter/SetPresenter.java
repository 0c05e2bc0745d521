/*
 * Asks the backend for version information and hands the VersionBean to ISetView; the request runs
 * on the io scheduler and the result is delivered on the main thread.
 */
package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;
import com.selreren.tv.bean.VersionBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.ISetView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Settings: the newest app version the backend offers.
 */
public class SetPresenter extends BasePresenter<ISetView> {

    public SetPresenter(App app) {
        super(app);
    }

    /**
     * No arguments are sent, so this request carries no user identity from this class.
     */
    public void getVersion() {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().version().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<VersionBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<VersionBean> result) {
                        if (result != null && isViewAttached()) {
                            // The returned version is not compared with the installed one here;
                            // the bean is passed on whole.
                            getView().onVersion(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Any failure in the chain ends it here, and the view gets the
                            // Throwable as it is.
                            getView().onError(e);
                        }
                    }

                    // This is left empty, so the view never gets onCompleted from this call.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
