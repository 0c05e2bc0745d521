/*
 * Sends the goods detail screen's network requests and hands each reply to the attached
 * IGoodsDetailsView. Every public method follows the same steps: show progress, get an Observable
 * from the app component's API service, run it on the RxJava IO scheduler, and observe it on the
 * Android main thread. The Observer then passes the reply's data to one view callback, or passes
 * the error to onError. A reply that arrives after the view has detached is dropped by the
 * isViewAttached checks. getCheckStock also rewrites a two-part kinds_id in the caller's map
 * before the request is sent.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;
import com.selreren.tv.bean.CheckStockBean;
import com.selreren.tv.bean.GoodsDetailsBean;
import com.selreren.tv.bean.KeFuXinXiBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mall.IGoodsDetailsView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class GoodsDetailsPresenter extends BasePresenter<IGoodsDetailsView> {

    /**
     * Dagger calls this through GoodsDetailsPresenter_Factory, and the App is handed straight to
     * BasePresenter.
     */
    @Inject
    public GoodsDetailsPresenter(App app) {
        super(app);
    }

    /**
     * On success the view gets the image list first and then the whole GoodsDetailsBean, so
     * onGetImg can run before the rest of the page is filled.
     */
    public void getGoodsDetailsData(String uid, String token, String goods_id) {
        if (isViewAttached()) getView().showProgress();
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets the Observer below call the view directly.
        getAppComponent().getAPIService().getGoodsData(uid, token, goods_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<GoodsDetailsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<GoodsDetailsBean> result) {
                        LogUtils.d("Response:" + result);
                        // The reply is ignored when it is null or when the view detached while the
                        // request was running.
                        if (result != null && isViewAttached()) {
                            getView().onGetImg(result.getData().getImgs());
                            getView().onGetGoodsData(result.getData());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors go straight to the view; nothing here retries
                        // the request.
                        if (isViewAttached()) getView().onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //获取用户收藏状态
    public void isCollect(String uid, String token, String goods_id) {
        // The reply's string data is handed to onGetisCollect unchanged, so the view must read the
        // collect state from that string.
        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().collect(uid, token, goods_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {
                            getView().onGetisCollect(result.getData());


                        }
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

    //添加商品到购物车
    public void addShoppingCart(String uid, String token, String goods_id, int number, String kinds_id) {
        // number goes to the API as an int here, but singlePiece takes it as a String, and neither
        // method checks the values first.
        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().addShoppingCart(uid, token, goods_id, number, kinds_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {
                            getView().addShoppingCart(result.getData());


                        }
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

    //立即购买（单品购买）
    public void singlePiece(String uid, String token, String goods_id, String number, String kinds_id) {
        // The reply is sent to the same view callback as the cart request, addShoppingCart, so the
        // view handles both results in one place.
        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().singlePiece(uid, token, goods_id, number, kinds_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {
                            getView().addShoppingCart(result.getData());


                        }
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

    //获取客服信息
    public void getKeFuXinxi(Map<String, String> map) {
        // The map is sent as the request parameters without changes. Unlike the calls above, the
        // reply is not logged before its data reaches OnKeFuXinxi.
        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().getkefuxinxi(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<KeFuXinXiBean>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<KeFuXinXiBean> keFuXinXiBeanHttpResult) {
                        if (keFuXinXiBeanHttpResult != null && isViewAttached()) {
                            getView().OnKeFuXinxi(keFuXinXiBeanHttpResult.getData());
                        }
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

    //查询库存
    public void getCheckStock(Map<String, String> map, int type) {
        // The map is changed in place before the request, so the caller sees the rewritten
        // kinds_id afterwards. type is not sent to the server and only comes back to onCheckStock
        // with the data.
        if (isViewAttached()) getView().showProgress();
        if (map.containsKey("kinds_id")) {
            String kind = map.get("kinds_id");
            // A single id with no comma is sent as it was given; only comma lists are parsed and
            // may be rewritten.
            if (kind.contains(",")) {
                String[] kinds = kind.split(",");
                int[] arrar = new int[kinds.length];
                for (int i = 0; i < kinds.length; i++) {
                    // Each part must be a plain integer. A part such as " 5", or the empty middle
                    // part in "5,,6", makes parseInt throw NumberFormatException here, before any
                    // request goes out.
                    arrar[i] = Integer.parseInt(kinds[i]);
                }
                //两个规格 id 时按升序排列
                if (arrar.length == 2) {
                    if (arrar[0] > arrar[1]) {
                        int a = arrar[0];
                        arrar[0] = arrar[1];
                        arrar[1] = a;
                    }
                    // Because the string is rebuilt from the parsed ints, leading zeros are
                    // dropped too: "07,3" becomes "3,7".
                    kind = arrar[0] + "," + arrar[1];
                    map.put("kinds_id", kind);
                }

            }
        }


        getAppComponent().getAPIService().getCheckStock(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CheckStockBean>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<CheckStockBean> result) {
                        if (result != null && isViewAttached()) {
                            // type is passed back unchanged next to the CheckStockBean.
                            getView().onCheckStock(result.getData(), type);
                        }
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
