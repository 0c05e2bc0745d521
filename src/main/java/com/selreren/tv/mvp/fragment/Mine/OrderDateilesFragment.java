/*
 * Shows one order's details. newInstance stores the order id, initUI builds the goods list and its
 * adapter, initData reads the user and the order id, and each onResume asks the presenter for the
 * order. The presenter answers through onGetOrder, which fills the header fields and sets the
 * action buttons from the order state, and through onGetOrderList, which refills the goods list.
 * The click handler then uses the stored order (thisData) and the goods list to open payment,
 * logistics or the comment page, so it relies on onGetOrder having run first.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.OrderDateilsBean;
import com.selreren.tv.bean.OrderDetailBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.OrderDetailesAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.OrderDateilesPresenter;
import com.selreren.tv.mvp.view.Mine.IOrderDateilesView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own IOrderDateilesView, so the presenter made in createPresenter calls back into the
 * methods below.
 */
public class OrderDateilesFragment extends BaseFragment<IOrderDateilesView, OrderDateilesPresenter> implements IOrderDateilesView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.img_go)
    ImageView img_go;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.goods_list)
    RecyclerView goodsList;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.taitou)
    TextView taitou;
    @BindView(R.id.et_invoice_looked_up)
    TextView etInvoiceLookedUp;
    @BindView(R.id.logistics_company)
    TextView logisticsCompany;
    @BindView(R.id.waybill_no)
    TextView waybillNo;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.buyer_message)
    TextView buyerMessage;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.all_address)
    LinearLayout allAddress;
    @BindView(R.id.order_state_tow)
    TextView orderStateTow;
    @BindView(R.id.wl_state)
    TextView wl_state;

    /**
     * Keeps order_id in a field for the fetch in onResume, and in the arguments, from which
     * initData reads it back when the system recreates the fragment.
     */
    public static OrderDateilesFragment newInstance(String order_id) {
        Bundle args = new Bundle();
        OrderDateilesFragment fragment = new OrderDateilesFragment();
        args.putString("order_id", order_id);
        fragment.order_id = order_id;
        fragment.setArguments(args);
        return fragment;
    }

    private OrderDetailesAdapter adapter;
    /**
     * Backing list handed to the adapter in initUI. onGetOrderList refills it with each reply, and
     * the state "4" click builds the comment list from it.
     */
    private ArrayList<OrderDateilsBean.OrderDetailBean> orderDetailBeanList;
    /**
     * Read from the shared store in initData. onResume calls getUser_id and getToken on it for
     * every fetch.
     */
    private UserBean userBean;
    private String order_id;

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Failures from the presenter go straight to the base class's showError, and the screen
        // keeps whatever it already shows.
        showError(e);
    }

    @Override
    public void onGetOrderList(List<OrderDateilsBean.OrderDetailBean> orderDetailBeen) {
        // The list and the adapter are both cleared before adding, so each reply replaces the rows
        // instead of appending. For example, a second reply of 3 goods after a resume leaves 3
        // rows, not 6.
        orderDetailBeanList.clear();
        orderDetailBeanList.addAll(orderDetailBeen);
        adapter.clear();
        adapter.addAll(orderDetailBeen);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stays null until the first onGetOrder. The order's buttons do nothing until then.
     */
    OrderDateilsBean thisData;

    @Override
    public void onGetOrder(OrderDateilsBean data) {
        // Stored before any view is touched, so the buttons in onViewClicked act on the latest
        // reply.
        thisData = data;
        // Maps kuaidi_state "1" to awaiting shipment, "2" to shipped, "3" to out for delivery, and
        // any other value to signed for. Order state "6" below overwrites this with a none label.
        // equals is called on the value itself, so a null kuaidi_state throws.
        wl_state.setText(data.getKuaidi_state().equals("1") ? "待发货" : data.getKuaidi_state().equals("2") ? "已发货" : data.getKuaidi_state().equals("3") ? "派送中" : "已签收");
        name.setText("收货人：" + data.getName());
        phone.setText(data.getPhone());
        address.setText("收货地址：" + data.getAddress());
        etMessage.setText(data.getRemark());
        // has_postage "1" means free shipping. Any other value shows the postage, so a postage of
        // 10 gives "运费10元".
        freight.setText(data.getHas_postage().equals("1") ? "免运费" : "运费" + data.getPostage() + "元");
        // TextUtils.isEmpty treats null and "" alike, so either shows the no-information
        // placeholder.
        if (TextUtils.isEmpty(data.getBill_name())) {
            etInvoiceLookedUp.setText("无相关信息");
        } else {
            etInvoiceLookedUp.setText(data.getBill_name());
        }
        // Without a courier name the logistics company line is hidden.
        if (TextUtils.isEmpty(data.getKuaidi_name())) {
            logisticsCompany.setVisibility(View.GONE);
        } else {
            logisticsCompany.setText("物流公司：" + data.getKuaidi_name());
        }

        // The waybill line is hidden on the same courier-name test, and otherwise shows the kuaidi
        // number.
        if (TextUtils.isEmpty(data.getKuaidi_name())) {
            waybillNo.setVisibility(View.GONE);
        } else {
            waybillNo.setText("运单编号：" + data.getKuaidi());
        }

        orderNo.setText("订单编号：" + data.getOrder_no());
        totalPrice.setText("¥ " + data.getPaid());
        // The main button's label and the second button's visibility follow the order state: 1
        // pay, 2 and 3 view logistics, 4 evaluate plus a logistics button, 5 completed plus
        // logistics, 6 cancelled, and 7 return plus logistics. onViewClicked acts on the same
        // codes. Any other state hides both buttons.
        switch (data.getState()) {
            case "1":
                orderState.setText("付款");
                orderStateTow.setVisibility(View.GONE);
                break;
            case "2":
                orderState.setText("查看物流");
                orderStateTow.setVisibility(View.GONE);
                break;
            case "3":
                orderState.setText("查看物流");
                orderStateTow.setVisibility(View.GONE);
                break;
            case "4":
                orderState.setText("评价");
                orderStateTow.setVisibility(View.VISIBLE);
                orderStateTow.setText("查看物流");
                break;
            case "5":
                orderState.setText("已完成");
                orderStateTow.setVisibility(View.VISIBLE);
                orderStateTow.setText("查看物流");
                break;
            case "6":
                orderState.setText("已取消");
                orderStateTow.setVisibility(View.GONE);
                orderStateTow.setVisibility(View.GONE);
                wl_state.setText("无");
                break;
            case "7":
                orderState.setText("退货");
                orderStateTow.setVisibility(View.VISIBLE);
                orderStateTow.setText("查看物流");
                break;
            default:
                orderState.setVisibility(View.GONE);
                orderStateTow.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_order_dateiles;
    }

    @Override
    public void initUI() {
        tvTitle.setText("订单详情");
        img_go.setVisibility(View.GONE);
        orderDetailBeanList = new ArrayList<>();
        goodsList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrderDetailesAdapter(getContext(), orderDetailBeanList);
        goodsList.setAdapter(adapter);
        // Tapping a goods row opens that item's details by its goods id.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startGoodsDetails(adapter.getItem(position).getGoods_id());
            }
        });
        // The message field only displays the buyer's remark, so it is disabled and its hint
        // cleared.
        etMessage.setEnabled(false);
        etMessage.setHint("");
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        order_id = getArguments().getString("order_id");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in initData reloads the order every time the fragment resumes,
        // such as on return from a screen it opened, so the labels and buttons follow the current
        // state.
        getPresenter().getOrderData(userBean.getUser_id(), userBean.getToken(), order_id);
    }

    @NonNull
    @Override
    public OrderDateilesPresenter createPresenter() {
        return new OrderDateilesPresenter(getApp());
    }

    @OnClick({R.id.ivLeft, R.id.order_state, R.id.order_state_tow})
    public void onViewClicked(View view) {
        // Only the back button works before the order has loaded, because the other two read
        // thisData.
        if (thisData == null && view.getId() != R.id.ivLeft) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.order_state:
                // Uses the same state codes as onGetOrder. State 1 opens payment with the order
                // number and paid amount, and 2 or 3 opens logistics with the four courier fields.
                // States 5, 6 and 7 do nothing on this button.
                if (thisData.getState().equals("1")) {
                    startPay(thisData.getOrder_no(), thisData.getPaid(), 0);
                } else if (thisData.getState().equals("2") || thisData.getState().equals("3")) {
                    startLogisticsInfo(thisData.getKuaidi_name(), thisData.getKuaidi_state(), thisData.getKuaidi(), thisData.getKuaidi_node());
                } else if (thisData.getState().equals("4")) {
                    /*跳转到评论页*/
                    ArrayList<OrderDetailBean> orderDetailBeans = new ArrayList<>();
                    // Only state "4" (to evaluate) opens the comment page. Each list item is
                    // copied into an OrderDetailBean with its goods id, id, image and this
                    // fragment's order_id, and that list is passed on.
                    for (int i = 0; i < orderDetailBeanList.size(); i++) {
                        OrderDetailBean detailBean = new OrderDetailBean();
                        detailBean.setGoods_id(orderDetailBeanList.get(i).getGoods_id());
                        detailBean.setId(orderDetailBeanList.get(i).getId());
                        detailBean.setOrder_id(order_id);
                        detailBean.setImg(orderDetailBeanList.get(i).getImg());
                        orderDetailBeans.add(detailBean);
                    }
                    startGoodsComments(orderDetailBeans, thisData.getOrder_no());
                }
                break;
            case R.id.order_state_tow:
                // Shown in states 4, 5 and 7, and opens the logistics in each.
                startLogisticsInfo(thisData.getKuaidi_name(), thisData.getKuaidi_state(), thisData.getKuaidi(), thisData.getKuaidi_node());
                break;
        }
    }
}
