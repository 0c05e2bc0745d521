/*
 * Shows the current user's orders for one state filter as a paged list, with swipe-to-refresh and
 * more rows loaded when the end is reached. Each load calls AllOrderPresenter.getOrderData with
 * the user id and token from SpSingleInstance, the state and a page number. Replies come back
 * through the IAllOrderView callbacks: onGetPage stores the page count, and onGetOrderList either
 * replaces or appends rows depending on the page counter. The load listener, onGetOrderList and
 * onError share the page, maxPage and footer visibility, and every request assumes initData has
 * already set userBean and state. The logistics button works in two steps: it asks for the order
 * details, and onOrderDateiles then opens startLogisticsInfo with the courier fields.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.selreren.tv.R;
import com.selreren.tv.bean.MyOrderBean;
import com.selreren.tv.bean.OrderDateilsBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.MyOrderListAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.im.ChatActivity;
import com.selreren.tv.mvp.presenter.Mine.AllOrderPresenter;
import com.selreren.tv.mvp.view.Mine.IAllOrderView;
import com.selreren.tv.util.SPUtils;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NoGoodsReceiptFragment extends BaseFragment<IAllOrderView, AllOrderPresenter>
        implements IAllOrderView{

    @BindView(R.id.my_order_list)
    EasyRecyclerView myOrderList;
    /**
     * page is the last page requested and maxPage the count last reported by onGetPage. Both start
     * at 1, so no further page is requested until a reply raises maxPage.
     */
    private int page = 1, maxPage = 1;
    /**
     * Set by newInstance and again by initData from the arguments.
     */
    private String state;//传入的状态
    private MyOrderListAdapter adapter;
    /**
     * Backing list handed to the adapter's constructor; rows then change only through the
     * adapter's clear and addAll.
     */
    List<MyOrderBean.ListBean> myOrderListBean;
    View loadMore;
    /**
     * Filled in initData; every presenter call here reads its user id and token, so initData must
     * run before any request.
     */
    private UserBean userBean;

    public static NoGoodsReceiptFragment newInstance(String state) {

        Bundle args = new Bundle();
        NoGoodsReceiptFragment fragment = new NoGoodsReceiptFragment();
        // The state is the filter sent with every getOrderData call; it also goes in the arguments,
        // from which initData reads it back when the system recreates the fragment.
        args.putString("state", state);
        fragment.state=state;
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getRootViewId() {
        return R.layout.my_order_list;
    }

    @Override
    public void initUI() {
        // Inflated without a parent because the adapter attaches it as the load-more footer in
        // setMore below.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        //获取列表适配器实例
        myOrderListBean = new ArrayList<>();
        myOrderList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyOrderListAdapter(getContext(), myOrderListBean);
        myOrderList.setAdapter(adapter);

        //列表item点击事件
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //跳转到详情
                startOrderDateiles(adapter.getItem(position).getOrder_no());
            }
        });

        //列表按钮点击事件
        adapter.setOnClickButtonListener(new MyOrderListAdapter.onClickButtonListener() {
            /**
             * 付款
             * @param v
             * @param data
             */
            @Override
            public void payClick(View v, MyOrderBean.ListBean data) {

            }

            /**
             * 客服
             * @param v
             * @param data
             */
            @Override
            public void customerServiceClick(View v, MyOrderBean.ListBean data) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // Both chat extras are read from stored preferences under the keys "kefuname" and
                // "hxkefuname".
                intent.putExtra("username", SPUtils.getString(getContext(),"kefuname"));
                intent.putExtra("userId", SPUtils.getString(getContext(),"hxkefuname"));
                startActivity(intent);
            }

            /**
             * 取消订单
             * @param v
             * @param data
             */
            @Override
            public void cancelOrderClick(View v, MyOrderBean.ListBean data) {

            }

            /**
             * 删除订单
             * @param v
             * @param data
             */
            @Override
            public void deleteOrderClick(View v, MyOrderBean.ListBean data) {

            }

            /**
             * 查看物流
             * @param v
             * @param data
             */
            @Override
            public void checkLogisticsClick(View v, MyOrderBean.ListBean data) {
                // Only requests the order details; the logistics screen opens later, in
                // onOrderDateiles, once the reply arrives.
                getPresenter().getOrderDateiles(userBean.getUser_id(), userBean.getToken(), data.getOrder_no());
            }

            /**
             * 确认收货
             * @param v
             * @param data
             */
            @Override
            public void confirmGoodsClick(View v, MyOrderBean.ListBean data) {
                // A null state does not match "2", so it takes the receiveOrder branch.
                if ("2".equals(data.getState())){//待发货阶段
                    ToastUtils.showToast(context.getApplicationContext(),"等待商家发货");
                }else {//待收货阶段，点击确认收货
                    getPresenter().receiveOrder(userBean.getUser_id(),userBean.getToken(),data.getOrder_no());
                }
            }

            /**
             * 评价
             * @param v
             * @param data
             */
            @Override
            public void evaluationClick(View v, MyOrderBean.ListBean data) {

            }
        });


        myOrderList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Resetting to 1 makes onGetOrderList clear the old rows first, so a refresh
                // replaces the list instead of appending to it.
                page = 1;
                getPresenter().getOrderData(userBean.getUser_id(), userBean.getToken(), state,page);
            }
        });

        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Example: after onGetPage reports 3 while page is 1, the next two scrolls to the
                // end request pages 2 and 3; at page 3 the check fails and the footer is hidden
                // with no request.
                if (maxPage > page) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    // Incremented before the request, so onGetOrderList sees page > 1 and appends;
                    // onError takes the step back if the request fails.
                    page++;
                    getPresenter().getOrderData(userBean.getUser_id(), userBean.getToken(), state,page);

                } else {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        state = getArguments().getString("state");
    }

    @Override
    public AllOrderPresenter createPresenter() {
        return new AllOrderPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onResume() {
        // Each resume reloads page 1 before super.onResume, so the list is rebuilt whenever the
        // fragment comes back into view.
        page = 1;
        getPresenter().getOrderData(userBean.getUser_id(), userBean.getToken(), state,page);
        super.onResume();
    }

    /**
     * 订单列表
     * @param myOrderBeen
     */
    @Override
    public void onGetOrderList(List<MyOrderBean.ListBean> myOrderBeen) {
        // Page 1 means a fresh load, so old rows are dropped; later pages are appended. The footer
        // is hidden until the next page is asked for.
        loadMore.setVisibility(View.GONE);
        if (page == 1) {
            adapter.clear();
        }
        // Example: a page-2 reply of 10 rows after 10 rows on screen leaves 20 rows.
        adapter.addAll(myOrderBeen);
        adapter.notifyDataSetChanged();
    }


    /**
     * 上拉加载页数
     * @param myOrderBean
     */
    @Override
    public void onGetPage(MyOrderBean myOrderBean) {
        // The page count reported by the server; onMoreShow compares page against it.
        maxPage = myOrderBean.getPage();
    }

    /**
     * 订单详情
     * @param data
     */
    @Override
    public void onOrderDateiles(OrderDateilsBean data) {
        // Completes the lookup started in checkLogisticsClick by passing the reply's
        // getKuaidi_name, getKuaidi_state, getKuaidi and getKuaidi_node values to
        // startLogisticsInfo.
        startLogisticsInfo(data.getKuaidi_name(),data.getKuaidi_state(),data.getKuaidi(),data.getKuaidi_node());
    }

    @Override
    public void onError(Throwable e) {
        showError(e);
        // A visible footer means a next page was being loaded: it is asked for again at the next
        // scroll to the end.
        if (loadMore.getVisibility() == View.VISIBLE && page > 1) {
            loadMore.setVisibility(View.GONE);
            // Example: a failed request for page 3 puts page back to 2, and the next onMoreShow
            // asks for page 3 again. A failure at page 1 leaves page unchanged.
            page--;
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onGetData(MyOrderBean myOrderBean) {

    }

    /**
     * 取消订单
     * @param data
     */
    @Override
    public void onCancelOrder(String data) {
        ToastUtils.showToast(getContext(), data);
        // Reloads from page 1, so the reply replaces the rows.
        page = 1;
        getPresenter().getOrderData(userBean.getUser_id(), userBean.getToken(), state,page);
    }

    /**
     * 删除订单
     * @param data
     */
    @Override
    public void onDelOrder(String data) {

    }
}
