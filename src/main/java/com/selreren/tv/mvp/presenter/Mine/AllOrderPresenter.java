/*
 * Serves the order tabs with one paged list request and four requests that act on a single order
 * by its number. Every method shows progress, calls the API with uid and token on the io scheduler
 * and delivers the reply on the main thread. There, a null reply or a detached view makes the
 * callback do nothing, and errors go to onError. onComplete is empty throughout, so results arrive
 * only through the named view callbacks. No list or page state is kept here; paging comes entirely
 * from the caller's page argument.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.MyOrderBean;
import com.selreren.tv.bean.OrderDateilsBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IAllOrderView;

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

    /**
     * Page size for every order-list request.
     */
    private static final int PAGE_SIZE = 10;

    @Inject
    public AllOrderPresenter(App app) {
        super(app);
    }

    /**
     * state is one of the filter codes listed on the class, and page is sent as given, with
     * PAGE_SIZE items per page. For example, state "1" with page 2 asks for the second page of
     * unpaid orders.
     */
    public void getOrderData(String uid, String token, String state, int page) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().myOrder(uid, token, state, page, PAGE_SIZE).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MyOrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<MyOrderBean> result) {
                        if (result != null && isViewAttached()) {
                            // One bean feeds three callbacks in a fixed order: the list first,
                            // then onGetPage, then onGetData. A view that sets its page count in
                            // either of the later two therefore already holds the new list.
                            MyOrderBean data = result.getData();
                            getView().onGetOrderList(data.getList());
                            getView().onGetPage(data);
                            // NoEvaluateFragment reads the page count here rather than in onGetPage.
                            getView().onGetData(data);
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
     * Cancels the order with this number; the server's reply string goes to onCancelOrder.
     */
    public void cancelOrder(String uid, String token, String orderNo) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().cancelOrder(uid, token, orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onCancelOrder(result.getData());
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
     * Deletes the order; the reply goes to onDelOrder, a callback separate from the one cancelling
     * uses.
     */
    public void delOrder(String uid, String token, String orderNo) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().delOrder(uid, token, orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onDelOrder(result.getData());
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
     * The view has no receipt callback of its own: onCancelOrder is the one that shows the reply
     * and reloads the list, which is what a receipt needs too.
     */
    public void receiveOrder(String uid, String token, String orderNo) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The request itself goes to receiveOrder on the API; only the view callback is shared
        // with cancelOrder.
        getAppComponent().getAPIService().receiveOrder(uid, token, orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onCancelOrder(result.getData());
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
     * Loads one order's details; the bean goes to onOrderDateiles, and the order list callbacks
     * are not touched.
     */
    public void getOrderDateiles(String uid, String token, String orderNo) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getOrderDateiles(uid, token, orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<OrderDateilsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<OrderDateilsBean> result) {
                        if (result != null && isViewAttached()) {
                            getView().onOrderDateiles(result.getData());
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
