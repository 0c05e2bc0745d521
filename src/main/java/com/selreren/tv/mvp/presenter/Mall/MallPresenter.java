/*
 * Loads the mall home page in a single request and splits the reply across three view callbacks.
 * getMallData shows progress and runs the API call on the IO scheduler. On the main thread it then
 * passes the banner, goods and category lists to the IMallView in that order, or passes the error
 * to onError.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;
import com.selreren.tv.bean.MallHomeBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mall.IMallView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class MallPresenter extends BasePresenter<IMallView> {

    @Inject
    public MallPresenter(App app) {
        super(app);
    }

    /**
     * Takes no parameters, so the same home data is requested for every caller.
     */
    public void getMallData() {
        if(isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().MallHomeData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MallHomeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<MallHomeBean> result) {
                        LogUtils.d("Response:"+result);
                        // All three callbacks are skipped together when the result is null or the
                        // view has detached. Each one reads its own part of the same getData()
                        // object.
                        if(result!=null&&isViewAttached()){
                            getView().onGetBanner(result.getData().getBanner());
                            getView().onGetMallList(result.getData().getGoods());
                            getView().onGetModuleList(result.getData().getCategory());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is only forwarded; nothing is retried or cached here.
                        if(isViewAttached()) getView().onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
