package com.selreren.tv.mvp.fragment.Mall;

import android.app.Activity;

import com.king.base.util.ToastUtils;
import com.selreren.tv.App;
import com.selreren.tv.bean.CheckStockBean;
import com.selreren.tv.bean.GoodsDetailsBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.http.APIService;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.util.SpSingleInstance;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Drives ParamChooseSheetFragment when key 84 shows it on its own, with no goods details screen
 * behind it: each count change and completed choice is checked against the stock as the details
 * screen does, and confirm adds the choice to the cart, then closes the screen.
 */
public class SpecSheetHost implements ParamChooseSheetFragment.goodTotalChageListener {

    private final Activity activity;
    private final ParamChooseSheetFragment sheet;
    private final GoodsDetailsBean goods;
    private final APIService api;
    private final UserBean user = SpSingleInstance.getSpSingleInstance().getUserBean();
    private int count = 1;

    public SpecSheetHost(Activity activity, ParamChooseSheetFragment sheet, GoodsDetailsBean goods) {
        this.activity = activity;
        this.sheet = sheet;
        this.goods = goods;
        this.api = ((App) activity.getApplication()).getAppComponent().getAPIService();
    }

    @Override
    public void goodTotal(int type, int count, String kinds) {
        inventory(kinds, count, type);
    }

    @Override
    public void inventory(final String kinds, int count, final int type) {
        this.count = count != 0 ? count : 1;
        Map<String, String> map = new HashMap<>();
        map.put("uid", user.getUser_id());
        map.put("token", user.getToken());
        map.put("goods_id", goods.getGoods_id());
        map.put("kinds_id", kinds == null ? "" : kinds);
        send(api.getCheckStock(map), new Consumer<CheckStockBean>() {
            @Override
            public void accept(CheckStockBean data) {
                onStock(data.getStock(), type, kinds);
            }
        });
    }

    @Override
    public void ok(GoodsDetailsBean goodBean) {
    }

    /** The details screen's rules: 0 one less, 1 one more (up to the stock), 3 choice made, 4 confirm. */
    private void onStock(int stock, int type, String kinds) {
        if (stock == 0) {
            ToastUtils.showToast(activity.getApplicationContext(), "该商品已售完");
            count = 0;
        } else if (type == 0) {
            --count;
        } else if ((type == 1 || type == 3) && count == stock) {
            ToastUtils.showToast(activity.getApplicationContext(), "该商品库存仅剩 " + stock + " 件");
        } else if (type == 1) {
            ++count;
        } else if (type == 4) {
            send(api.addShoppingCart(user.getUser_id(), user.getToken(), goods.getGoods_id(), count, kinds),
                    new Consumer<String>() {
                        @Override
                        public void accept(String text) {
                            ToastUtils.showToast(activity.getApplicationContext(), text);
                            activity.finish();
                        }
                    });
            return;
        }
        if (type != 4) {
            sheet.setGoodTotal(count);
        }
    }

    private <T> void send(Observable<HttpResult<T>> call, final Consumer<T> onData) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult<T>>() {
                    @Override
                    public void accept(HttpResult<T> result) throws Exception {
                        onData.accept(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        ToastUtils.showToast(activity.getApplicationContext(), e.getMessage());
                    }
                });
    }
}
