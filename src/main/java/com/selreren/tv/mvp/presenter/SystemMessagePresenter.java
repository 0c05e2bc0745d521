/*
 * Loads the system notice list and a single notice through two independent requests. Each reply is
 * logged when it arrives and then passed to ISystemMessageView. The detail call is typed by the
 * nested DataBean class of SystemMessageBean. Both requests run on the io scheduler and report on
 * the main thread.
 */
package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;
import com.selreren.tv.bean.SystemMessageBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.ISystemMessageView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * System notices: the list, and one notice in full.
 */
public class SystemMessagePresenter extends BasePresenter<ISystemMessageView> {

    public SystemMessagePresenter(App app) {
        super(app);
    }

    /**
     * map: uid, token.
     */
    public void getMyMessage(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The map goes out as given; the io scheduler runs the call and the main thread receives
        // the result.
        getAppComponent().getAPIService().getMyMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SystemMessageBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<SystemMessageBean> result) {
                        // This logs before the null check, so a null reply still prints as
                        // "Response:null". Anything else prints through the result's toString.
                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {
                            // getData is forwarded without its own null check, so the view handles
                            // whatever the bean holds.
                            getView().onMyMessage(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    // This is empty, so neither request in this class calls onCompleted on the
                    // view.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * map: uid, token, id (the notice's id).
     */
    public void getMyMessageDetail(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // This follows the same flow as getMyMessage, but it expects a single DataBean instead of
        // the whole SystemMessageBean.
        getAppComponent().getAPIService().getMyMessageDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SystemMessageBean.DataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<SystemMessageBean.DataBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {
                            // onMyMessageDetails receives that single DataBean.
                            getView().onMyMessageDetails(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Both requests report failures through the same onError, so the view
                            // cannot tell from this callback which of the two failed.
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
