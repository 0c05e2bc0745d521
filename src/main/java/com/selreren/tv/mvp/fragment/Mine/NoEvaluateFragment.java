/*
 * Lists the user's orders in the given state page by page through AllOrderPresenter. onResume()
 * and pull-to-refresh reload page 1. Scrolling to the end of the list shows the footer and asks
 * for the next page while page is below maxPage, which onGetData sets from the server reply.
 * Replies arrive through the IAllOrderView callbacks: onGetOrderList fills the adapter and onError
 * takes back a failed page step. The row buttons open the customer-service chat, ask for logistics
 * details, or start the goods-comment screen for the order's items.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 待评价订单
 */

public class NoEvaluateFragment extends BaseFragment<IAllOrderView,AllOrderPresenter> implements IAllOrderView {

    @BindView(R.id.my_order_list)
    EasyRecyclerView myOrderList;
    /**
     * Holds the user id and token sent with every request. initData() sets it, and it must be set
     * before any request is made.
     */
    private UserBean userBean;
    /**
     * Order state filter sent with every getOrderData call. newInstance() also puts it in the
     * arguments, from which initData() reads it back when the system recreates the fragment.
     */
    private String state;
    private MyOrderListAdapter adapter;

    /**
     * The page last asked for, starting at 1. Every path that reloads sets it back to 1 first.
     */
    private int page = 1;
    /**
     * The page count from the last onGetData. It stays 1 until the first reply, so no next page is
     * asked for before that reply arrives.
     */
    private int maxPage = 1;
    /**
     * Footer shown while a next page loads. onError checks its visibility to tell whether the
     * failed request was a next-page request.
     */
    View loadMore;
    List<MyOrderBean.ListBean> myOrderListBean;

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        showError(e);
        // A visible footer means a next page was being loaded: it is asked for again at the next
        // scroll to the end.
        if (loadMore.getVisibility() == View.VISIBLE && page > 1) {
            loadMore.setVisibility(View.GONE);
            page--;
        }
    }

    @Override
    public void onGetOrderList(List<MyOrderBean.ListBean> data) {
        // Page 1 means a fresh load from onResume or pull-to-refresh, so the old rows are dropped.
        // Later pages append. The footer is hidden until the next page is asked for.
        loadMore.setVisibility(View.GONE);
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetData(MyOrderBean data) {
        // With maxPage 3 and page 1, two scrolls to the end load pages 2 and 3. A third scroll
        // finds page no longer below maxPage and only hides the footer.
        maxPage = data.getPage();
    }

    @Override
    public void onCancelOrder(String data) {

    }

    @Override
    public void onGetPage(MyOrderBean data) {

    }

    @Override
    public void onOrderDateiles(OrderDateilsBean data) {
        // The four kuaidi fields of the details reply go straight to startLogisticsInfo.
        startLogisticsInfo(data.getKuaidi_name(), data.getKuaidi_state(), data.getKuaidi(), data.getKuaidi_node());
    }

    @Override
    public void onDelOrder(String data) {

    }

    public static NoEvaluateFragment newInstance(String state) {

        Bundle args = new Bundle();

        NoEvaluateFragment fragment = new NoEvaluateFragment();
        args.putString("state", state);
        // The field is also set directly, so state has a value before initData() reads it back
        // from the arguments.
        fragment.state = state;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.my_order_list;
    }

    @Override
    public void initUI() {
        myOrderListBean = new ArrayList<>();
        // Inflated only once and handed to the adapter by setMore below.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        myOrderList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built over myOrderListBean, but later rows arrive through adapter.clear()
        // and addAll().
        adapter = new MyOrderListAdapter(getContext(), myOrderListBean);
        myOrderList.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a row opens its order details, identified by the row's order number.
                startOrderDateiles(adapter.getItem(position).getOrder_no());
            }
        });
        adapter.setOnClickButtonListener(new MyOrderListAdapter.onClickButtonListener() {
            @Override
            public void payClick(View v, MyOrderBean.ListBean data) {

            }

            @Override
            public void customerServiceClick(View v, MyOrderBean.ListBean data) {
                // The chat is opened with the two ids stored under "kefuname" and "hxkefuname", so
                // it is the same for every order.
                Intent intent =new Intent(getActivity(),ChatActivity.class);
                intent.putExtra("username", SPUtils.getString(getContext(),"kefuname"));
                intent.putExtra("userId",SPUtils.getString(getContext(),"hxkefuname"));
                startActivity(intent);
            }

            @Override
            public void cancelOrderClick(View v, MyOrderBean.ListBean data) {

            }

            @Override
            public void deleteOrderClick(View v, MyOrderBean.ListBean data) {

            }

            @Override
            public void checkLogisticsClick(View v, MyOrderBean.ListBean data) {
                // The reply comes back through onOrderDateiles, which opens the logistics screen.
                getPresenter().getOrderDateiles(userBean.getUser_id(),userBean.getToken(),data.getOrder_no());
            }

            @Override
            public void confirmGoodsClick(View v, MyOrderBean.ListBean data) {

            }

            @Override
            public void evaluationClick(View v, MyOrderBean.ListBean data) {
                // Copies each of the order's detail items into an OrderDetailBean, the type
                // startGoodsComments takes. Only the goods id, id, order id and image are carried
                // over.
                ArrayList<MyOrderBean.ListBean.OrderDetailBean> OrderListBean = new ArrayList<>();
                OrderListBean.addAll(data.getOrder_detail());
                ArrayList<OrderDetailBean> orderDetailBeans = new ArrayList<>();
                for(int i=0;i<OrderListBean.size();i++){
                    OrderDetailBean bean = new OrderDetailBean();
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
                // Resetting to 1 makes onGetOrderList clear the old rows before it adds the new
                // ones.
                page = 1;
                //重新加载数据
                getPresenter().getOrderData(userBean.getUser_id(), userBean.getToken(), state,page);
            }
        });
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // With page 2 of 2 already loaded, this fails, so the footer is hidden and no
                // request is made.
                if (maxPage > page) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    // The page number is raised before the request, and onError lowers it again if
                    // the request fails, so the same page is tried again at the next scroll.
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
        // Reads back the state that newInstance() put in the arguments.
        state = getArguments().getString("state");
    }

    @Override
    public AllOrderPresenter createPresenter() {
        return new AllOrderPresenter(getApp());
    }

    @Override
    public void onResume() {
        // Each return to this fragment reloads page 1 and replaces the rows, so coming back from
        // the details or comment screen shows the current orders.
        page = 1;
        getPresenter().getOrderData(userBean.getUser_id(), userBean.getToken(), state,page);
        super.onResume();
    }
}
