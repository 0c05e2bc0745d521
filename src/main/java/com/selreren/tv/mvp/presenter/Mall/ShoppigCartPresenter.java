/*
 * Sends the shopping-cart requests of the mall screens to the API service and hands each reply to
 * the attached IShoppingCartView. Every public method follows one pattern: show the view's
 * progress indicator, build the request from the API service, run it on the RxJava io scheduler,
 * deliver callbacks on the Android main thread, and pass either the unwrapped data or the
 * Throwable to a view method. The only shared state is the view held by BasePresenter, checked
 * with isViewAttached() before each view call. The Disposable from onSubscribe is never kept, so
 * nothing here cancels a request once it is sent.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;
import com.selreren.tv.bean.MallHomeBean;
import com.selreren.tv.bean.ShoppingAddoreMinusBean;
import com.selreren.tv.bean.ShoppingCartBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mall.IShoppingCartView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/*********************************************************************
描述：****购物车的P层****
*********************************************************************/

public class ShoppigCartPresenter extends BasePresenter<IShoppingCartView> {
    /**
     * The App instance supplied by the injection graph goes straight to BasePresenter; this class
     * stores nothing of its own.
     */
    @Inject
    public ShoppigCartPresenter(App application) {
        super(application);
    }



    /**
     * 获取购物车商品列表
     * @param id
     * @param token
     */
    public void  getGoodsList(String id,String token){
        // Shown before the request is built; this class never hides it again, so the next signal
        // the view gets is one of the callbacks below.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // makes every callback run on the main thread so the view may touch its widgets; dropping
        // either would block the UI or update views from a worker thread.
        getAppComponent().getAPIService()
                .getShoppingCart(id,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ShoppingCartBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // The view may have detached while the request was in flight, so each
                        // callback checks before calling it; an error that arrives for a detached
                        // view is dropped without trace.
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
                    public void onNext(HttpResult<ShoppingCartBean> result) {
                        LogUtils.d("Response:" + result);
                        // Only the HttpResult wrapper is checked for null; the data inside is
                        // passed on as received.
                        if (result != null&&isViewAttached()) {
                            // The whole cart bean goes to the view first and its list follows in a
                            // second call, so the view always has the full bean before the list
                            // taken from it.
                            getView().onGethoppingCartData(result.getData());
                            getView().onGetShoppingCartList(result.getData().getList());
                        }
                    }
                });
    }




    /**
     * 添加商品数量加1
     * @param id
     * @param token
     * @param goods_id
     */
    public void addGoodsOne(String id,String token,String goods_id){
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Calls the API service's addGoodsOne for goods_id; the ShoppingAddoreMinusBean reply data
        // is passed to onGoodsAddOne unchanged.
        getAppComponent().getAPIService()
                .addGoodsOne(id,token,goods_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ShoppingAddoreMinusBean>>() {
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
                    public void onNext(HttpResult<ShoppingAddoreMinusBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null&&isViewAttached()) {
                            getView().onGoodsAddOne(result.getData());
                        }
                    }
                });
    }




    /**
     * 删减商品数量
     * @param id
     * @param token
     * @param goods_id
     */
    public void onGoodsReduction(String id,String token,String goods_id){
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Same flow as addGoodsOne but through minusGoodsOne; the public method shares its name
        // with the view callback onGoodsReduction it ends in.
        getAppComponent().getAPIService()
                .minusGoodsOne(id,token,goods_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ShoppingAddoreMinusBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Failures from every request in this class reach the same onError, so
                            // the view cannot tell from the call which request failed; only the
                            // Throwable tells them apart.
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
                    public void onNext(HttpResult<ShoppingAddoreMinusBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null&&isViewAttached()) {
                            getView().onGoodsReduction(result.getData());
                        }
                    }
                });
    }





    /**
     * 设置默认商品
     * @param id
     * @param token
     * @param goods_id
     */
    public void setDefaultGoods(String id, String token, String goods_id){
        if (isViewAttached()) {
            getView().showProgress();
        }
        // setDefaultGoods reuses the ShoppingAddoreMinusBean reply type of the quantity calls; its
        // data goes to the view's setDefaultGoods.
        getAppComponent().getAPIService()
                .setDefaultGoods(id,token,goods_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ShoppingAddoreMinusBean>>() {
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
                    public void onNext(HttpResult<ShoppingAddoreMinusBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null&&isViewAttached()) {
                            getView().setDefaultGoods(result.getData());
                        }
                    }
                });

    }




    /**
     * 全选商品
     * @param id
     * @param token
     * @param is_check
     */
    public void chooseAllGoods(String id,String token,int is_check){
        if (isViewAttached()) {
            getView().showProgress();
        }
        // is_check is sent to the server as given; this class does not limit it to particular
        // values.
        getAppComponent().getAPIService()
                .chooseAllGoods(id,token,is_check)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ShoppingAddoreMinusBean>>() {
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
                    public void onNext(HttpResult<ShoppingAddoreMinusBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null&&isViewAttached()) {
                            getView().chooseAllGoods(result.getData());
                        }
                    }
                });
    }



    /**
     * 删除购物车内商品
     * @param id
     * @param token
     */
    public void delGoodsCart(String id,String token){
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Only id and token are sent, with no goods_id, so which cart lines are removed is decided
        // by the server; the reply data is a plain String handed to delGoodsCart.
        getAppComponent().getAPIService()
                .delGoodsCart(id,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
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
                    public void onNext(HttpResult<String> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null&&isViewAttached()) {
                            getView().delGoodsCart(result.getData());
                        }
                    }
                });
    }






    /**
     * 获取可能喜欢的商品列表
     * @param map
     */
    public void getMaybeEnjoyGoode(Map<String,String> map){
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The query map goes to the API service exactly as the caller built it; unlike the other
        // methods, the reply is not logged before it reaches onMaybeEnjoyGoods.
        getAppComponent().getAPIService()
                .getMaybeEnjoyGoode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<MallHomeBean.GoodsBean>>>() {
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
                    public void onNext(HttpResult<List<MallHomeBean.GoodsBean>> result) {
                        if (result != null&&isViewAttached()) {
                            getView().onMaybeEnjoyGoods(result.getData());
                        }
                    }
                });
    }



}
