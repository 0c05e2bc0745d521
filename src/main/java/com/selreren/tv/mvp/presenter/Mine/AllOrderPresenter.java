package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.MyOrderBean;
import com.selreren.tv.bean.OrderDateilsBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IAllOrderView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Order lists by state and the actions on one order, for the four order tabs. The state filter
 * is "0" all, "1" unpaid, "2" to receive (shipped or not), "3" to evaluate.
 */
public class AllOrderPresenter extends BasePresenter<IAllOrderView> {

    private static final int PAGE_SIZE = 10;

    @Inject
    public AllOrderPresenter(App app) {
        super(app);
    }

    public void getOrderData(String uid, String token, String state, int page) {
        call(getAppComponent().getAPIService().myOrder(uid, token, state, page, PAGE_SIZE), new Reply<MyOrderBean>() {
            @Override
            void on(MyOrderBean data) {
                getView().onGetOrderList(data.getList());
                getView().onGetPage(data);
                // NoEvaluateFragment reads the page count here rather than in onGetPage.
                getView().onGetData(data);
            }
        });
    }

    public void cancelOrder(String uid, String token, String orderNo) {
        call(getAppComponent().getAPIService().cancelOrder(uid, token, orderNo), new Reply<String>() {
            @Override
            void on(String msg) {
                getView().onCancelOrder(msg);
            }
        });
    }

    public void delOrder(String uid, String token, String orderNo) {
        call(getAppComponent().getAPIService().delOrder(uid, token, orderNo), new Reply<String>() {
            @Override
            void on(String msg) {
                getView().onDelOrder(msg);
            }
        });
    }

    /**
     * The view has no receipt callback of its own: onCancelOrder is the one that shows the reply
     * and reloads the list, which is what a receipt needs too.
     */
    public void receiveOrder(String uid, String token, String orderNo) {
        call(getAppComponent().getAPIService().receiveOrder(uid, token, orderNo), new Reply<String>() {
            @Override
            void on(String msg) {
                getView().onCancelOrder(msg);
            }
        });
    }

    public void getOrderDateiles(String uid, String token, String orderNo) {
        call(getAppComponent().getAPIService().getOrderDateiles(uid, token, orderNo), new Reply<OrderDateilsBean>() {
            @Override
            void on(OrderDateilsBean data) {
                getView().onOrderDateiles(data);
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
