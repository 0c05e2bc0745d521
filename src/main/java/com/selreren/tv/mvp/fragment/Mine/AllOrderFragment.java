/*
 * Lists one user's orders, filtered by a state string, as a paged list with pull-to-refresh and a
 * load-more footer. page and maxPage drive paging. Refresh, resume and a successful cancel reset
 * page to 1. Reaching the footer increments page while it is below maxPage. onGetOrderList either
 * replaces or appends rows. Row buttons first record their row in data, then either call the
 * presenter (cancel, delete, confirm receipt, logistics) or open another page (pay, chat,
 * comments). A delete reply removes that recorded row from the adapter.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.selreren.tv.R;
import com.selreren.tv.bean.MyOrderBean;
import com.selreren.tv.bean.OrderDateilsBean;
import com.selreren.tv.bean.OrderDetailBean;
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

/**
 * 我的订单--所有订单模块
 */

public class AllOrderFragment extends BaseFragment<IAllOrderView, AllOrderPresenter> implements IAllOrderView {

    @BindView(R.id.my_order_list)
    EasyRecyclerView myOrderList;

    /**
     * Backing list handed to the adapter in initUI, which starts out empty.
     */
    List<MyOrderBean.ListBean> myOrderListBean;
    private MyOrderListAdapter adapter;
    private String state;
    private UserBean userBean;
    private int page=1;// 当前要请求的页数，默认为第一页
    /**
     * Stays 1 until onGetPage supplies the real count, so no further page is requested before
     * then.
     */
    private int maxPage=1;// 服务端返回的最大页数
    View loadMore;
    /**
     * Row of the most recent button press; onDelOrder removes whichever row this holds when the
     * reply arrives.
     */
    private MyOrderBean.ListBean data;

    public AllOrderFragment() {

    }

    /**
     * state filters every getOrderData call; it also goes in the arguments, from which initData
     * reads it back when the system recreates the fragment.
     */
    public static AllOrderFragment newInstance(String state) {
        Bundle args = new Bundle();
        AllOrderFragment fragment = new AllOrderFragment();
        args.putString("state", state);
        fragment.state = state;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // showError is the shared error display from BaseFragment; the footer rollback below only
        // applies while a later page is loading.
        showError(e);
        // A visible footer means a next page was being loaded: it is asked for again at the next
        // scroll to the end.
        if (loadMore.getVisibility() == View.VISIBLE && page > 1) {
            loadMore.setVisibility(View.GONE);
            page--;
        }
    }

    /**
     * 获取订单列表
     */
    @Override
    public void onGetOrderList(List<MyOrderBean.ListBean> data) {
        // Page 1 replaces the list and later pages append to it. The footer is hidden until the
        // next page is asked for.
        loadMore.setVisibility(View.GONE);
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetData(MyOrderBean data) {

    }

    /**
     * 取消订单成功
     */
    @Override
    public void onCancelOrder(String data) {
        ToastUtils.showToast(getContext(),data);
        // Reloads from page 1, so the reply replaces the rows.
        page = 1;
        getPresenter().getOrderData(userBean.getUser_id(),userBean.getToken(),state,page);
    }

    @Override
    public void onGetPage(MyOrderBean data) {
        // The server's page count. For example, 3 allows pages 1 to 3 to be requested.
        maxPage= data.getPage();

    }

    @Override
    public void onOrderDateiles(OrderDateilsBean data) {
        // Passes the courier name, state, number and tracking nodes from the detail reply to the
        // logistics page.
        startLogisticsInfo(data.getKuaidi_name(),data.getKuaidi_state(),data.getKuaidi(),data.getKuaidi_node());
    }

    /**
     * 删除订单成功
     */
    @Override
    public void onDelOrder(String data) {
        // Removes the recorded row from the adapter's data by object match, then redraws the list.
        adapter.getAllData().remove(this.data);
        adapter.notifyDataSetChanged();

    }

    @Override
    public int getRootViewId() {
        return R.layout.my_order_list;
    }

    @Override
    public void initUI() {
        // The footer is inflated without a parent and handed to setMore below; its visibility is
        // switched by paging and by onError.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        myOrderListBean = new ArrayList<>();
        myOrderList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyOrderListAdapter(getContext(), myOrderListBean);
        myOrderList.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            //订单详情
            @Override
            public void onItemClick(int position) {
                startOrderDateiles(adapter.getItem(position).getOrder_no());

            }
        });
        //点击事件
        adapter.setOnClickButtonListener(new MyOrderListAdapter.onClickButtonListener() {
            @Override
            public void payClick(View v, MyOrderBean.ListBean data) {
                AllOrderFragment.this.data=data;
                // The order number and paid amount open the payment page, with 0 as the order
                // type.
                startPay(data.getOrder_no(),data.getPaid(),0);
            }

            @Override
            public void customerServiceClick(View v, MyOrderBean.ListBean data) {
                AllOrderFragment.this.data=data;
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // The chat peer's display name and user id come from values saved in preferences
                // under these keys.
                intent.putExtra("username", SPUtils.getString(getContext(), "kefuname"));
                intent.putExtra("userId", SPUtils.getString(getContext(), "hxkefuname"));
                startActivity(intent);

            }

            @Override
            public void cancelOrderClick(View v, MyOrderBean.ListBean data) {
                AllOrderFragment.this.data=data;

                getPresenter().cancelOrder(userBean.getUser_id(),userBean.getToken(),data.getOrder_no());
            }

            @Override
            public void deleteOrderClick(View v, MyOrderBean.ListBean data) {
                AllOrderFragment.this.data=data;
                getPresenter().delOrder(userBean.getUser_id(),userBean.getToken(),data.getOrder_no());
            }

            @Override
            public void checkLogisticsClick(View v, MyOrderBean.ListBean data) {
                AllOrderFragment.this.data=data;
                getPresenter().getOrderDateiles(userBean.getUser_id(),userBean.getToken(),data.getOrder_no());
            }

            @Override
            public void confirmGoodsClick(View v, MyOrderBean.ListBean data) {
                AllOrderFragment.this.data=data;
                // An order in state "2" cannot be confirmed and only shows a toast; any other
                // state asks the presenter to mark it received.
                if ("2".equals(data.getState())){
                    ToastUtils.showToast(context.getApplicationContext(),"等待商家发货");
                }else{
                getPresenter().receiveOrder(userBean.getUser_id(),userBean.getToken(),data.getOrder_no());
                }
            }


            @Override
            public void evaluationClick(View v, MyOrderBean.ListBean data) {
                AllOrderFragment.this.data=data;
                ToastUtils.showToast(getContext(),"评价");
                // Copies the goods id, id, order id and image of each order line into a new
                // OrderDetailBean for the comments page, so an order with two lines yields two
                // beans.
                ArrayList<MyOrderBean.ListBean.OrderDetailBean>OrderListBean= new ArrayList<MyOrderBean.ListBean.OrderDetailBean>();
                OrderListBean.addAll(data.getOrder_detail());
                ArrayList<OrderDetailBean> orderDetailBeans = new ArrayList<OrderDetailBean>();
                for(int i=0;i<OrderListBean.size();i++){
                    OrderDetailBean bean= new OrderDetailBean();
                    bean.setGoods_id(OrderListBean.get(i).getGoods_id());
                    bean.setId(OrderListBean.get(i).getId());
                    bean.setOrder_id(OrderListBean.get(i).getOrder_id());
                    bean.setImg(OrderListBean.get(i).getImg());
                    orderDetailBeans.add(bean);

                }
                startGoodsComments(orderDetailBeans,data.getOrder_no());
            }

        });

        myOrderList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts at page 1, so the reply replaces the rows instead of appending.
                page = 1;
                getPresenter().getOrderData(userBean.getUser_id(),userBean.getToken(),state,page);
            }
        });

        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Worked case with maxPage 3: at page 1 the footer shows and page 2 is requested;
                // at page 2, page 3 is requested; at page 3 the test fails and the footer is
                // hidden.
                if (maxPage > page) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    page++;
                    getPresenter().getOrderData(userBean.getUser_id(),userBean.getToken(),state,page);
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
        // Reads state back from the arguments so a recreated fragment keeps its filter.
        state = getArguments().getString("state");
    }

    @NonNull
    @Override
    public AllOrderPresenter createPresenter() {
        return new AllOrderPresenter(getApp());
    }

    @Override
    public void onResume() {
        // Each resume reloads page 1, so the list is refreshed after returning from any page
        // opened here. It relies on userBean having been set in initData.
        page = 1;
        getPresenter().getOrderData(userBean.getUser_id(),userBean.getToken(),state,page);
        super.onResume();
    }
}
