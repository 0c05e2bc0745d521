/*
 * Backs the messages screen with two independent requests. One returns the read state of system
 * notices as a String; the other returns the customer-service account as a KeFuXinXiBean. Each
 * calls showProgress on an attached view, runs on the IO scheduler, logs the reply and passes its
 * data to a separate NewsView callback on the main thread. Failures from either request go to the
 * same onError, and the two calls may be made in any order.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.KeFuXinXiBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.NewsView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The messages hub: whether system notices are unread, and the customer-service chat account.
 */
public class NewsPersenter extends BasePresenter<NewsView> {

    /**
     * The App goes to BasePresenter, which supplies the API service used here.
     */
    public NewsPersenter(App app) {
        super(app);
    }

    /**
     * params: uid, token.
     */
    public void getHasReadMessage(Map<String, String> params) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The params map is sent as the form unchanged; the reply's String data is what
        // onHasReadMessage receives.
        getAppComponent().getAPIService().getHasReadMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // Logging happens before the attached check, so replies are logged even
                        // after the view has gone.
                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {
                            // Skipped when the screen detached during the request, so a late reply
                            // does not reach a closed view.
                            getView().onHasReadMessage(result.getData());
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
     * params: uid, token. The view gets the service account's name and chat id.
     */
    public void getKeFuXinXi(Map<String, String> params) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The API method is named getkefuxinxi; its KeFuXinXiBean reply is passed whole to
        // onKeFuXinxi.
        getAppComponent().getAPIService().getkefuxinxi(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<KeFuXinXiBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<KeFuXinXiBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {
                            getView().onKeFuXinxi(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // A failure of either request ends here with the raw Throwable.
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
