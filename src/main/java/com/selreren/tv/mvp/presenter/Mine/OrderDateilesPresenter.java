/*
 * Fetches the details of one order for the attached IOrderDateilesView. getOrderData shows
 * progress and sends the uid, token and order number to the API service on the RxJava io
 * scheduler. The response is observed on the Android main thread, where it is handed to the view.
 * Errors go to the view's onError. Each view call first checks isViewAttached, so nothing happens
 * if the view has gone.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.OrderDateilsBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IOrderDateilesView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class OrderDateilesPresenter extends BasePresenter<IOrderDateilesView> {
    @Inject
    public OrderDateilesPresenter(App app) {
        super(app);
    }

    public void getOrderData(String uid, String token, String order_no) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getOrderDateiles(uid, token, order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<OrderDateilsBean>>() {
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
                    public void onNext(HttpResult<OrderDateilsBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null) {
                            if (isViewAttached()) {
                                // Two callbacks fire in this order with the same data object:
                                // first the whole bean, then its order_detail list.
                                getView().onGetOrder(result.getData());
                                getView().onGetOrderList(result.getData().getOrder_detail());
                            }

                        }
                    }
                });
    }

}
