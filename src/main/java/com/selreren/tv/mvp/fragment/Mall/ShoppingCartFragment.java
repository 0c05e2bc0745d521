/*
 * Shows the user's shopping cart as rows with plus, minus, check and delete controls, and shows a
 * two-column grid of suggested goods when the cart is empty. Each tap only sends a request through
 * the presenter, and the matching view callback then applies the change to the rows and shows the
 * total price from the reply. The row being changed passes between these two steps through
 * goodsData or defaultGoodsPosition. selectedList, is_check and each row's is_check string
 * together track what is checked. onResume reloads the list with the user id and token read in
 * initData.
 */
package com.selreren.tv.mvp.fragment.Mall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.MallHomeBean;
import com.selreren.tv.bean.ShoppingAddoreMinusBean;
import com.selreren.tv.bean.ShoppingCartBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mall.MallGoodsAdapter;
import com.selreren.tv.mvp.adapter.Mall.ShoppingCartAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mall.ShoppigCartPresenter;
import com.selreren.tv.mvp.view.Mall.IShoppingCartView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车界面
 */
public class ShoppingCartFragment extends BaseFragment<IShoppingCartView, ShoppigCartPresenter> implements IShoppingCartView {
    /**
     * These are the views filled in by the binding class when the layout is bound, and they are
     * set back to null by its unbind.
     */
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.number_goods)
    TextView numberGoods;
    @BindView(R.id.editor)
    TextView editor;
    @BindView(R.id.two_top)
    RelativeLayout twoTop;
    @BindView(R.id.cart_rv)
    EasyRecyclerView cartRv;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.settlement_or_delete)
    TextView settlementOrDelete;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.kong_rv)
    RecyclerView kongRv;
    @BindView(R.id.kong_ll)
    LinearLayout kongLl;
    @BindView(R.id.check_all)
    ImageView check_all;
    @BindView(R.id.future_generations)
    LinearLayout futureGenerations;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.shopping_cart_rl)
    RelativeLayout shoppingCartRl;
    private UserBean userBean;
    /**
     * Rows of the last loaded cart, in reply order. Each list reply refills it, and the quantity
     * and check callbacks change its beans in place.
     */
    private List<ShoppingCartBean.ListBean> listBeanList;
    /**
     * Suggested goods for the grid that is shown when the cart is empty.
     */
    private List<MallHomeBean.GoodsBean> goodsBeanList;
    private ShoppingCartAdapter adapter;
    /**
     * Holds the uid and token parameters for the suggestions request. It is built once in
     * initData.
     */
    private Map<String, String> map;
    private MallGoodsAdapter goodsadapter;
    /**
     * Select-all state from the server. 2 means every item is checked, and any other value shows
     * the unchecked icon. The select-all tap sets it to 2, or to 1 when it is 2, before the request
     * goes out. onGethoppingCartData then overwrites it with the server value; row taps keep it in
     * step.
     */
    private int is_check;
    /**
     * Row count of the last list reply, written into the numberGoods text.
     */
    private int goodsNumber = 0;
    /**
     * True while in edit mode, where the bottom button deletes instead of settling. Only the
     * editor tap flips it.
     */
    private boolean editorOrcomplete = false;
    /**
     * Checked items: the checked rows of each loaded list, then kept in step by item taps and
     * select-all. The all-checked icon compares its size with listBeanList.
     */
    private ArrayList<ShoppingCartBean.ListBean> selectedList = new ArrayList<>();


    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static ShoppingCartFragment newInstance() {

        Bundle args = new Bundle();

        ShoppingCartFragment fragment = new ShoppingCartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_shopping_cart;
    }

    /**
     * Creates listBeanList and goodsBeanList and hands them to the two adapters. The reply
     * callbacks later clear and refill them. This method also wires every row listener, each of
     * which only starts a request.
     */
    @Override
    public void initUI() {
        //隐藏左边图标
        ivLeft.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.INVISIBLE);
        tvTitle.setText(R.string.shopping_cart);
        listBeanList = new ArrayList<>();
        cartRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShoppingCartAdapter(getContext(), listBeanList);
        cartRv.setAdapter(adapter);
        // Turns off nested scrolling on the suggestions grid and lays it out in two columns.
        kongRv.setNestedScrollingEnabled(false);
        goodsBeanList = new ArrayList<>();
        kongRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        goodsadapter = new MallGoodsAdapter(context, goodsBeanList);
        kongRv.setAdapter(goodsadapter);
        goodsadapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String goods_id = goodsadapter.getItem(position).getGoods_id();
                startGoodsDetails(goods_id);
            }
        });
        //商品条目的点击监听，切换选中状态
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Remembers the tapped row, so that setDefaultGoods can toggle that row once the
                // server answers.
                defaultGoodsPosition = position;
                //设置默认商品
                getPresenter().setDefaultGoods(userBean.getUser_id(), userBean.getToken(), listBeanList.get(position).getId());
            }
        });
        //加 点击监听
        adapter.setjiaClickListener(new ShoppingCartAdapter.JiaClickListener() {
            @Override
            public void OnJiaClickListener(View v, ShoppingCartBean.ListBean data) {
                // Stored so that onGoodsAddOne updates this row after the reply.
                goodsData = data;
                //商品数量加一接口
                getPresenter().addGoodsOne(userBean.getUser_id(), userBean.getToken(), data.getId());
            }
        });

        //减 点击监听
        adapter.setjianClickListener(new ShoppingCartAdapter.JianClickListener() {
            @Override
            public void OnJianClickListener(View v, ShoppingCartBean.ListBean data) {
                // Stored so that onGoodsReduction updates this row after the reply.
                goodsData = data;
                //商品数量减一接口
                getPresenter().onGoodsReduction(userBean.getUser_id(), userBean.getToken(), data.getId());
            }
        });

        //购物车商品列表商品点击监听
        adapter.setDetailsClickListener(new ShoppingCartAdapter.detailsClickListener() {
            @Override
            public void OnDetailsClickListener(View v, ShoppingCartBean.ListBean data) {
                startGoodsDetails(data.getGoods_id());
            }
        });
        //刷新
        swipeRefreshLayout.setProgressViewOffset(true, 0, 200);
        swipeRefreshLayout.setColorSchemeColors(ActivityCompat.getColor(context, R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads through the same path as resuming the screen.
                onResume();
            }
        });
    }

    /**
     * 商品数量加一
     *
     * @param data
     */
    private void Jia(ShoppingCartBean.ListBean data) {
        // Runs after the server accepted the increase, and checks stock again locally before it
        // raises the count. Both strings must hold integers, or parseInt throws
        // NumberFormatException. Example: number "2", stock "5" and price "12.5" give number "3"
        // and total_price "37.5". When number equals stock, only the toast is shown.
        int goodsNum = Integer.parseInt(data.getNumber());//数量
        int stock = Integer.parseInt(data.getStock());//库存
        if (goodsNum < stock) {
            goodsNum++;
            data.setNumber("" + goodsNum);
            data.setTotal_price("" + (goodsNum * Double.parseDouble(data.getPrice())));
        } else {
            ToastUtils.showToast(getContext(), "库存不足！");
        }
        // Redraws all rows, even when the count did not change.
        adapter.notifyDataSetChanged();
    }

    /**
     * 商品数量减一
     *
     * @param data
     */
    private void Jian(ShoppingCartBean.ListBean data) {
        // Works like Jia, with a floor of one item. Example: number "3" and price "10" give "2"
        // and "20.0". At "1" the count stays and a toast is shown.
        int goodsNum = Integer.parseInt(data.getNumber());//数量
        if (goodsNum > 1) {
            goodsNum--;
            data.setNumber("" + goodsNum);
            data.setTotal_price("" + (goodsNum * Double.parseDouble(data.getPrice())));
        } else {
            ToastUtils.showToast(getContext(), "不能少于一件！");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Row index of the last row tap, read by setDefaultGoods when the reply comes back.
     */
    private int defaultGoodsPosition;

    /**
     * 默认商品
     */
    private void defaultGoods(int postion) {
        // Toggles the row between "1" and "2". Any value other than "1" counts as checked and
        // becomes "1".
        if (listBeanList.get(postion).getIs_check().equals("1")) {
            listBeanList.get(postion).setIs_check("2");
            selectedList.add(listBeanList.get(postion));
        } else {
            listBeanList.get(postion).setIs_check("1");
            ShoppingCartBean.ListBean bean = listBeanList.get(postion);
            // Matches by id, not by reference. It breaks right after remove, so the for-each never
            // advances over the changed list, which would throw ConcurrentModificationException.
            for (ShoppingCartBean.ListBean selectBean : selectedList) {
                if (selectBean.getId().equals(bean.getId())) {
                    selectedList.remove(selectBean);
                    break;
                }
            }
        }
        // Sets the select-all state from the counts. With 3 rows and 3 checked, the icon shows
        // checked and is_check becomes 2. With 3 rows and 2 checked, the icon shows unchecked and
        // is_check becomes 1. An empty cart with nothing selected counts as all checked.
        if (listBeanList.size() == selectedList.size()) {
            check_all.setImageResource(R.drawable.gwch_yxz3x);
            is_check = 2;
        } else {
            check_all.setImageResource(R.drawable.gwch_wxz3x);
            is_check = 1;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Row whose quantity change is waiting for its reply. The plus and minus listeners set it, and
     * onGoodsAddOne and onGoodsReduction read it.
     */
    ShoppingCartBean.ListBean goodsData;

    @Override
    public void initData() {
        // Reads the signed-in user once. Its id and token go into the presenter requests made by
        // this fragment.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map = new HashMap<>();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
    }

    @NonNull
    @Override
    public ShoppigCartPresenter createPresenter() {
        return new ShoppigCartPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Passes the error to showError unchanged.
        showError(e);
    }

    @Override
    public void onGetShoppingCartList(List<ShoppingCartBean.ListBean> list) {
        //购物车商品列表
        swipeRefreshLayout.setRefreshing(false);
        goodsNumber = list.size();
        numberGoods.setText("共" + goodsNumber + "件商品");
        // The count text is filled in but kept hidden.
        numberGoods.setVisibility(View.GONE);
        if (list.size() == 0) {
            kongLl.setVisibility(View.VISIBLE);
            shoppingCartRl.setVisibility(View.GONE);
            // Only an empty cart asks for suggested goods, using the uid and token map built in
            // initData.
            getPresenter().getMaybeEnjoyGoode(map);
        } else {
            kongLl.setVisibility(View.GONE);
            shoppingCartRl.setVisibility(View.VISIBLE);
        }
        listBeanList.clear();
        listBeanList.addAll(list);
        selectedList.clear();
        // Rebuilds selectedList from each row's "2" flag, so it matches the new rows before any
        // tap.
        for (ShoppingCartBean.ListBean bean : list) {
            if ("2".equals(bean.getIs_check())) {
                selectedList.add(bean);
            }
        }
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGethoppingCartData(ShoppingCartBean data) {
        //购物车数据获取
        totalPrice.setText("¥ "+data.getPrice());
        is_check = data.getIs_all_check();
        if (is_check == 2) {
            check_all.setImageResource(R.drawable.gwch_yxz3x);
        } else {
            check_all.setImageResource(R.drawable.gwch_wxz3x);
        }
    }

    @Override
    public void onGoodsAddOne(ShoppingAddoreMinusBean price) {
        //商品数量加一
        Jia(goodsData);
        totalPrice.setText("¥ "+price.getPrice());
    }

    @Override
    public void onGoodsReduction(ShoppingAddoreMinusBean price) {
        //商品数量减一
        Jian(goodsData);
        totalPrice.setText("¥ "+price.getPrice());
    }

    @Override
    public void setDefaultGoods(ShoppingAddoreMinusBean price) {
        //设置默认商品
        defaultGoods(defaultGoodsPosition);
        totalPrice.setText("¥ "+price.getPrice());
    }

    @Override
    public void chooseAllGoods(ShoppingAddoreMinusBean price) {
        //全选商品
        isQuanXuan();
        totalPrice.setText("¥ "+price.getPrice());
    }

    @Override
    public void delGoodsCart(String price) {
        //删除购物车商品
        ToastUtils.showToast(getContext(), price);
        //购物车商品链表
        getPresenter().getGoodsList(userBean.getUser_id(), userBean.getToken());
    }

    @Override
    public void onMaybeEnjoyGoods(List<MallHomeBean.GoodsBean> data) {
        // Replaces the whole contents of the suggestion grid.
        goodsadapter.clear();
        goodsadapter.addAll(data);
        goodsadapter.notifyDataSetChanged();
    }

    @OnClick({R.id.editor, R.id.total_price, R.id.settlement_or_delete, R.id.future_generations})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editor:
                //编辑和完成
                editorOrcomplete = !editorOrcomplete;
                if (editorOrcomplete) {
                    editor.setText(getResources().getString(R.string.complete));
                    settlementOrDelete.setText(getResources().getString(R.string.delete));
                } else {
                    editor.setText(getResources().getString(R.string.editor));
                    settlementOrDelete.setText(getResources().getString(R.string.settlement));
                }
                break;
            case R.id.settlement_or_delete:
                //结算和删除
                if (editorOrcomplete) {
                    // Sends only the user id and token; no row ids are passed from here.
                    getPresenter().delGoodsCart(userBean.getUser_id(), userBean.getToken());
                } else {
                    //结算
                    //是否有待结算的商品，有就跳转到下单界面，没有提示请选择结算商品
                    if ("¥ 0".equals(totalPrice.getText().toString())){
                        ToastUtils.showToast( context.getApplicationContext(),"请选择结算商品");
                    }else {
                        startConfirmOrder();
                    }
                }
                break;
            case R.id.future_generations:
                // Flips the intended state before sending: anything but 2 (all checked) asks for
                // select-all. The icon and items update only in chooseAllGoods, once the server
                // replies.
                if (is_check != 2) {
                    is_check = 2;
                } else {
                    is_check = 1;
                }
                //全选
                getPresenter().chooseAllGoods(userBean.getUser_id(), userBean.getToken(), is_check);
                break;
        }
    }

    /**
     * 全选
     */

    private void isQuanXuan() {
        // When is_check is 2, every row gets "2" and selectedList holds all rows. Otherwise every
        // row gets "1" and selectedList is emptied.
        if (is_check == 2) {
            check_all.setImageResource(R.drawable.gwch_yxz3x);
            //全选
            for (ShoppingCartBean.ListBean bean : listBeanList) {
                bean.setIs_check("2");
            }
            // Copies references to the row beans, so later row taps remove these same beans by id.
            selectedList.clear();
            selectedList.addAll(listBeanList);
        } else {
            check_all.setImageResource(R.drawable.gwch_wxz3x);
            //全不选
            for (ShoppingCartBean.ListBean bean : listBeanList) {
                bean.setIs_check("1");
            }
            selectedList.clear();

        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        // Each resume shows the spinner and reloads the cart. The list reply arrives in
        // onGetShoppingCartList, which hides the spinner.
        super.onResume();
        swipeRefreshLayout.setRefreshing(true);
        // 购物车链表
        getPresenter().getGoodsList(userBean.getUser_id(), userBean.getToken());
    }
}
