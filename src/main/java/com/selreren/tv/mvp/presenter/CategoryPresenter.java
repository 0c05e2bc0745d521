/*
 * Backs a category screen with two requests: banner data, and support-contact info that is saved
 * to shared preferences instead of being shown. getBanner starts the banner request and then
 * immediately calls getKeFuXinXi, so both requests run at the same time, each showing progress and
 * each calling the view's onCompleted when it finishes. Banner data goes to the view, while the
 * contact names are written to preferences for other code to read. Errors from either request go
 * to onError, and every callback first checks that the view is still attached.
 */
package com.selreren.tv.mvp.presenter;

import android.content.Context;

import com.selreren.tv.App;
import com.selreren.tv.bean.BannerBean;
import com.selreren.tv.bean.KeFuXinXiBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.ICategoryView;
import com.selreren.tv.util.SPUtils;
import com.selreren.tv.util.SpSingleInstance;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CategoryPresenter extends BasePresenter<ICategoryView> {


    @Inject
    public CategoryPresenter(App app) {
        super(app);
    }

    /**
     * The context is not used for the banner request; it is only passed on to getKeFuXinXi for its
     * preference writes.
     */
    public void getBanner(Context context) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getBanner().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HttpResult<List<BannerBean>>>() {
                    @Override
                    public void onComplete() {
                        // This presenter forwards completion to the view, so the view gets one
                        // onCompleted per finished request, which is two after a successful
                        // getBanner.
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<BannerBean>> result) {

                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {

                            getView().onGetBanner(result.getData());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
        // Runs as soon as the banner subscription is set up, not after the banner response, so the
        // two replies can arrive in either order.
        getKeFuXinXi(context);
    }


    /**
     * Precondition: the shared singleton must already hold a user bean, because its user id and
     * token are read without a null check to build the uid and token parameters.
     */
    public void getKeFuXinXi(final Context context) {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        Map<String, String> params = new HashMap<>();
        params.put("uid", userBean.getUser_id());
        params.put("token", userBean.getToken());

        if (isViewAttached()) {
            getView().showProgress();
        }

        // The parameters are sent as a map built here, rather than as separate arguments like the
        // banner call.
        getAppComponent().getAPIService().getkefuxinxi(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HttpResult<KeFuXinXiBean>>() {
                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<KeFuXinXiBean> keFuXinXiBeanHttpResult) {

                        // Only the data is null-checked, not the result itself. The attached-view
                        // check also gates the preference writes, so a detached view means nothing
                        // is saved even though saving does not use the view.
                        if (keFuXinXiBeanHttpResult.getData() != null && isViewAttached()) {
                            // Stores the two names under the keys "hxkefuname" and "kefuname";
                            // code that reads them must use the same keys.
                            SPUtils.saveString(context,"hxkefuname",keFuXinXiBeanHttpResult.getData().getHx_username());
                            SPUtils.saveString(context,"kefuname",keFuXinXiBeanHttpResult.getData().getUsername());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }
}
