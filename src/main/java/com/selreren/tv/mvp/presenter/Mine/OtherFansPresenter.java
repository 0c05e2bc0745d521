/*
 * Loads a page of another user's fans for the attached IOtherFansView. getFansList shows progress
 * and runs the API request on the io scheduler. It then switches to the main thread, where it
 * passes the response data to onGetOtherFansList and any failure to onError. Both view calls are
 * skipped if the view has been detached.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.OtherFansBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IOtherFansView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OtherFansPresenter extends BasePresenter<IOtherFansView> {
    public OtherFansPresenter(App app) {
        super(app);
    }

    public void getFansList(String uid, String token, String user_id, int p) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The literal 10 is the page size sent with every request. p and user_id are forwarded
        // unchanged, next to the caller's own uid and token.
        getAppComponent().getAPIService().getFansList(uid, token, user_id, p, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<OtherFansBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<OtherFansBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null) {
                            if (isViewAttached()) {
                                // The whole OtherFansBean reaches the view, not just a list inside
                                // it.
                                getView().onGetOtherFansList(result.getData());
                            }

                        }
                    }
                });
    }

}
