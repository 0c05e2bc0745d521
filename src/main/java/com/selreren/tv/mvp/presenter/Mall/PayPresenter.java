/*
 * Starts an Alipay payment order for one of several kinds of purchase and returns the server's
 * TopUpAlipayBean to the IPayView. getMallOrdersAlipay picks an API call by type and sends the
 * same parameter map to it. It then delivers the reply on the main thread through
 * onMallOrdersAlipay, or the error through onError.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;
import com.selreren.tv.bean.TopUpAlipayBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mall.IPayView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class PayPresenter extends BasePresenter<IPayView> {

    @Inject
    public PayPresenter(App app) {
        super(app);
    }

    /**
     * The four checks are separate ifs on one value, so at most one of them assigns bean. Every
     * endpoint returns HttpResult<TopUpAlipayBean>, which lets a single Observer handle all of
     * them. For example, type 2 sends the map to getTeacZhifuAlipay.
     */
    public void getMallOrdersAlipay(Map<String,String> map,int type) {
        if(isViewAttached()) getView().showProgress();
        Observable<HttpResult<TopUpAlipayBean>> bean=null;
          if (type==0){
            //商品下单
              bean=getAppComponent().getAPIService().getMallOrdersAlipay(map);
             }
           if (type==1 ){//套餐升级
              bean=getAppComponent().getAPIService().getMembershipUpgradeAlipay(map);
           }
            if(type==4){  //课程支付
               bean=getAppComponent().getAPIService().getAddClassOrderAlipay(map);
            }
             if (type==2 ){
               bean=getAppComponent().getAPIService().getTeacZhifuAlipay(map);
            }

        // Subscribing here is what starts the chosen request, on the IO scheduler; choosing the
        // endpoint above sends nothing on its own.
        bean.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TopUpAlipayBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<TopUpAlipayBean> topUpAccountBeanHttpResult) {
                        // The reply is dropped if the view detached while the payment request was
                        // running.
                        if(topUpAccountBeanHttpResult!=null&&isViewAttached()){
                            getView().onMallOrdersAlipay(topUpAccountBeanHttpResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isViewAttached()) getView().onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
