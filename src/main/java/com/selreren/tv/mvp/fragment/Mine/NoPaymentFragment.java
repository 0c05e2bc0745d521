/*
 * Shows the current user's orders for one state filter as a paged list, with swipe-to-refresh and
 * scroll-to-end loading through AllOrderPresenter.getOrderData. Replies arrive through the
 * IAllOrderView callbacks: onGetPage sets the page count, and onGetOrderList clears the rows on
 * page 1 and appends on later pages. Row buttons open a payment screen, open a customer chat, or
 * send a cancel request whose reply in onCancelOrder triggers a page-1 reload. The page counter,
 * maxPage and footer visibility are shared by the load listener, onGetOrderList and onError, and
 * every request depends on initData having set userBean and state.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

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

public class NoPaymentFragment extends BaseFragment<IAllOrderView, AllOrderPresenter>
        implements IAllOrderView{

    @BindView(R.id.my_order_list)
    EasyRecyclerView myOrderList;
    /**
     * page is the last page requested and maxPage the last count from onGetPage; more rows load
     * only while maxPage > page.
     */
    private int page = 1, maxPage = 1;
    private String state;//传入的状态
    private MyOrderListAdapter adapter;
    /**
     * List given to the adapter's constructor; later changes go through adapter.clear and addAll.
     */
    List<MyOrderBean.ListBean> myOrderListBean;
    View loadMore;
    /**
     * Read in initData; each presenter call takes the user id and token from it, so initData has
     * to run before the first request.
     */
    private UserBean userBean;
    Unbinder unbinder;

    public static NoPaymentFragment newInstance(String state) {

        Bundle args = new Bundle();
        NoPaymentFragment fragment = new NoPaymentFragment();
        // Every getOrderData call sends the state as the filter; it also goes in the arguments,
        // from which initData reads it back when the system recreates the fragment.
        args.putString("state", state);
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
        // Has no parent here because setMore below installs it as the adapter's load-more footer.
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
                ToastUtils.showToast(getContext(), "付款");
                // Hands the row's order number and getPaid value, with 0 as the third argument, to
                // startPay.
                startPay(data.getOrder_no(),data.getPaid(),0);
            }

            /**
             * 客服
             * @param v
             * @param data
             */
            @Override
            public void customerServiceClick(View v, MyOrderBean.ListBean data) {
                ToastUtils.showToast(getContext(), "客服");
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // The two chat extras come from stored preferences under the keys "kefuname" and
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
                // The reply arrives in onCancelOrder, which shows its text and reloads the list
                // from page 1.
                getPresenter().cancelOrder(userBean.getUser_id(), userBean.getToken(), data.getOrder_no());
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

            }

            /**
             * 确认收货
             * @param v
             * @param data
             */
            @Override
            public void confirmGoodsClick(View v, MyOrderBean.ListBean data) {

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

        //刷新事件
        myOrderList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Going back to page 1 makes onGetOrderList clear the list before adding the
                // reply.
                page = 1;
                getPresenter().getOrderData(userBean.getUser_id(), userBean.getToken(), state,page);
            }
        });

        //加载更多页数据
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Example: with maxPage 2 and page 1, reaching the end requests page 2; the next
                // time, 2 > 2 fails, so the footer is hidden and nothing is requested.
                if (maxPage > page) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    // Raised before the request so the reply is appended; onError lowers it again
                    // on failure.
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
        // Reading the filter back from the arguments keeps it after the system recreates the
        // fragment.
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
        // Reloads the first page on every resume, before super.onResume.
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
        // Page 1 means a fresh load and clears old rows; later pages append. The footer is hidden
        // until the next page is asked for.
        loadMore.setVisibility(View.GONE);
        if (page == 1) {
            adapter.clear();
        }
        // Example: 10 rows on screen plus a page-2 reply of 8 rows gives 18 rows.
        adapter.addAll(myOrderBeen);
        adapter.notifyDataSetChanged();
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

    @Override
    public void onError(Throwable e) {
        showError(e);
        // A visible footer means a next page was being loaded: it is asked for again at the next
        // scroll to the end.
        if (loadMore.getVisibility() == View.VISIBLE && page > 1) {
            loadMore.setVisibility(View.GONE);
            // Example: if loading page 2 fails, page returns to 1, so the next scroll to the end
            // requests page 2 again.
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
     * 上拉加载页数
     * @param myOrderBean
     */
    @Override
    public void onGetPage(MyOrderBean myOrderBean) {
        // Total number of pages from the server; the load-more check compares page against it.
        maxPage = myOrderBean.getPage();
    }

    /**
     * 订单详情
     * @param data
     */
    @Override
    public void onOrderDateiles(OrderDateilsBean data) {
    }

    /**
     * 删除订单
     * @param data
     */
    @Override
    public void onDelOrder(String data) {

    }
}
