/*
 * View contract extending BaseView that receives ShoppingCartBean data both whole and as its
 * ListBean list. Four of its methods receive a ShoppingAddoreMinusBean. It also receives one
 * string message and a list of MallHomeBean.GoodsBean items.
 */
package com.selreren.tv.mvp.view.Mall;

import com.selreren.tv.bean.MallHomeBean;
import com.selreren.tv.bean.ShoppingAddoreMinusBean;
import com.selreren.tv.bean.ShoppingCartBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IShoppingCartView extends BaseView {
    void onGetShoppingCartList(List<ShoppingCartBean.ListBean> list);

    void onGethoppingCartData(ShoppingCartBean shoppingCartBean);

    void onGoodsAddOne(ShoppingAddoreMinusBean shoppingAddoreMinusBean);

    void onGoodsReduction(ShoppingAddoreMinusBean shoppingAddoreMinusBean);

    void delGoodsCart(String msg);

    void setDefaultGoods(ShoppingAddoreMinusBean shoppingAddoreMinusBean);

    void onMaybeEnjoyGoods(List<MallHomeBean.GoodsBean>  list);

    void chooseAllGoods(ShoppingAddoreMinusBean shoppingAddoreMinusBean);
}
