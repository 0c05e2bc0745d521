/*
 * Drives the order-confirmation screen in two steps. getGoodsData loads the confirmation data for
 * an address, and getOrderId submits the buyer's details to create the order. Both call overloads
 * of confirmOrder on the API service, run on the io scheduler and report back on the Android main
 * thread to IConfirOrderView, each only while the view is attached. The @Inject constructor lets
 * the injector build the presenter from the App.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;
import com.selreren.tv.bean.ConfirCorderBean;
import com.selreren.tv.bean.GenerateOrderBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mall.IConfirOrderView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * @名字：ConfirorderPresenter
 * @描述：商城
 */
public class ConfirorderPresenter extends BasePresenter<IConfirOrderView> {
    /**
     * The App is handed to BasePresenter, which supplies getAppComponent and, through it, the API
     * service used by both requests.
     */
    @Inject
    public ConfirorderPresenter(App app) {
        super( app );
    }

    /**
     * 获取默认收货地址
     *
     * @param uid
     * @param use_token
     * @param address_id
     */
    public void getGoodsData(String uid, String use_token, String address_id) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // This three-argument confirmOrder overload returns ConfirCorderBean. The ten-argument
        // overload used by getOrderId returns GenerateOrderBean.
        getAppComponent().getAPIService().confirmOrder(uid, use_token, address_id)
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Observer<HttpResult<ConfirCorderBean>>() {
                    // A failure of either step reaches the same onError, so the view cannot tell
                    // from this callback whether loading or order creation failed.
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError( e );
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<ConfirCorderBean> result) {
                        // Logs the whole reply before it is checked.
                        LogUtils.d( "Response:" + result );
                        if (result != null && isViewAttached()) {
                            // The same data object reaches the view twice: first whole through
                            // getAddres, then only its goods list through getGoodsList, in that
                            // order.
                            getView().getAddres( result.getData() );
                            getView().getGoodsList( result.getData().getGoods() );
                        }
                    }
                } );
    }

    /**
     * 生成订单
     *
     * @param uid
     * @param use_token
     * @param name
     * @param phone
     * @param address
     * @param remark
     * @param send_bill
     * @param bill_name
     * @param has_postage
     * @param postage
     */
    public void getOrderId(String uid, String use_token, String name, String phone, String address, String remark, String send_bill, String bill_name, String has_postage, String postage) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // All ten values are plain strings passed by position in the order received. Passing them
        // in another order, for example phone before name, would send values as the wrong fields
        // with no compile error.
        getAppComponent().getAPIService().confirmOrder(uid, use_token, name, phone, address, remark, send_bill, bill_name, has_postage, postage)
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Observer<HttpResult<GenerateOrderBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError( e );
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<GenerateOrderBean> result) {
                        LogUtils.d( "Response:" + result );
                        if (result != null && isViewAttached()) {
                            // The GenerateOrderBean payload is passed whole to the view's
                            // getOrderId.
                            getView().getOrderId( result.getData() );
                        }
                    }
                } );
    }
}
