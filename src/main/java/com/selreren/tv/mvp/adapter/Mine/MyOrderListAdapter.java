/*
 * Shows a list of shop orders, each row with its order number, status, item count, paid amount,
 * shipping note and a nested list of the order's goods. Every view type gets the same holder, and
 * on each bind the holder maps the order's state code ("1" to "7") to a status label and a set of
 * visible action buttons. It then fills a freshly built inner adapter with the goods. Button taps
 * go, with the bound order, to the one onClickButtonListener stored through
 * setOnClickButtonListener, while tapping a goods row starts ContentActivity directly. Each click
 * reads the listener field when it fires, so the listener can be set before or after rows are
 * bound.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.MyOrderBean;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的订单
 */
public class MyOrderListAdapter extends RecyclerArrayAdapter<MyOrderBean.ListBean> {

    /**
     * Receives every action-button tap; while it is null, taps on those buttons do nothing.
     */
    private onClickButtonListener onClickButtonListener;

    public MyOrderListAdapter(Context context, List<MyOrderBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    /**
     * Replaces any earlier listener; already bound rows use the new one on their next tap, because
     * their click handlers read this field rather than a copy.
     */
    public void setOnClickButtonListener(MyOrderListAdapter.onClickButtonListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
    }

    /**
     * viewType is ignored, so every row uses the same order layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new MallGoodsHolder(parent);
    }

    /**
     * One order row; the views are looked up once here and reused each time RecyclerView recycles
     * the holder for another order.
     */
    public class MallGoodsHolder extends BaseViewHolder<MyOrderBean.ListBean> {

        private TextView order_id;
        private TextView order_state;
        private TextView goods_num;
        private TextView money;
        private TextView freight;
        private TextView customer_service;
        private TextView order_state_btn;
        private TextView check_logistics;
        private TextView order_pay_state;
        private TextView delete_order;
        private TextView confirm_goods;
        private TextView evaluation;
        private RecyclerView goods_list;

        /**
         * Inflates item_my_order_list into the parent; the views found below must exist in that
         * layout.
         */
        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_order_list);
            order_id = $(R.id.order_id);
            order_state = $(R.id.order_state);
            goods_num = $(R.id.goods_num);
            money = $(R.id.money);
            freight = $(R.id.freight);
            customer_service = $(R.id.customer_service);

            //底部状态
            order_state_btn = $(R.id.order_state_btn);
            check_logistics = $(R.id.check_logistics);
            order_pay_state = $(R.id.order_pay_state);
            delete_order = $(R.id.delete_order);
            confirm_goods = $(R.id.confirm_goods);//签收
            evaluation = $(R.id.evaluation);

            goods_list = $(R.id.goods_list);
            // The nested goods list gets its layout manager once per holder, so each bind only has
            // to swap in a new adapter.
            goods_list.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        @Override
        public void setData(final MyOrderBean.ListBean person) {
            // Logs the data position of each bind, which helps trace how holders are recycled.
            Log.i("ViewHolder", "position" + getDataPosition());
            // Holds this order's goods for the nested adapter; it is a new list on every bind, so
            // rows never share one list.
            List<MyOrderBean.ListBean.OrderDetailBean> orderDetailBeen = new ArrayList<>();
            order_id.setText("订单号 ： " + person.getOrder_no());
            customer_service.setVisibility(View.VISIBLE);
            // State codes map to buttons as follows: "1" shows pay and the order_state_btn
            // (cancel); "2" shows confirm-receipt; "3" shows logistics and confirm-receipt; "4"
            // shows logistics and evaluation; "5" shows logistics and delete; "6" shows delete
            // only; "7" shows none of them; customer service shows in every case.
            switch (person.getState()) {
                case "1"://待支付
                    order_state.setText("等待付款");
                    customer_service.setVisibility(View.VISIBLE);
                    order_pay_state.setVisibility(View.VISIBLE);
                    order_state_btn.setVisibility(View.VISIBLE);
                    check_logistics.setVisibility(View.GONE);
                    delete_order.setVisibility(View.GONE);
                    confirm_goods.setVisibility(View.GONE);
                    evaluation.setVisibility(View.GONE);
                    break;
                case "2"://待发货
                    order_state.setText("等待发货");
                    customer_service.setVisibility(View.VISIBLE);
                    order_pay_state.setVisibility(View.GONE);
                    order_state_btn.setVisibility(View.GONE);
                    check_logistics.setVisibility(View.GONE);
                    delete_order.setVisibility(View.GONE);
                    confirm_goods.setVisibility(View.VISIBLE);
                    evaluation.setVisibility(View.GONE);
                    break;
                case "3"://待签收
                    order_state.setText("等待收货");
                    customer_service.setVisibility(View.VISIBLE);
                    order_pay_state.setVisibility(View.GONE);
                    order_state_btn.setVisibility(View.GONE);
                    check_logistics.setVisibility(View.VISIBLE);
                    delete_order.setVisibility(View.GONE);
                    confirm_goods.setVisibility(View.VISIBLE);
                    evaluation.setVisibility(View.GONE);
                    break;
                case "4"://待评价
                    order_state.setText("待评价");
                    customer_service.setVisibility(View.VISIBLE);
                    order_pay_state.setVisibility(View.GONE);
                    order_state_btn.setVisibility(View.GONE);
                    check_logistics.setVisibility(View.VISIBLE);
                    delete_order.setVisibility(View.GONE);
                    confirm_goods.setVisibility(View.GONE);
                    evaluation.setVisibility(View.VISIBLE);
                    break;
                case "5"://交易完成
                    order_state.setText("交易完成");
                    customer_service.setVisibility(View.VISIBLE);
                    order_pay_state.setVisibility(View.GONE);
                    order_state_btn.setVisibility(View.GONE);
                    check_logistics.setVisibility(View.VISIBLE);
                    delete_order.setVisibility(View.VISIBLE);
                    confirm_goods.setVisibility(View.GONE);
                    evaluation.setVisibility(View.GONE);
                    break;
                case "6"://已取消
                    order_state.setText("已取消");
                    customer_service.setVisibility(View.VISIBLE);
                    order_pay_state.setVisibility(View.GONE);
                    order_state_btn.setVisibility(View.GONE);
                    check_logistics.setVisibility(View.GONE);
                    delete_order.setVisibility(View.VISIBLE);
                    confirm_goods.setVisibility(View.GONE);
                    evaluation.setVisibility(View.GONE);
                    break;
                case "7"://退款
                    order_state.setText("退款");
                    customer_service.setVisibility(View.VISIBLE);
                    order_pay_state.setVisibility(View.GONE);
                    order_state_btn.setVisibility(View.GONE);
                    check_logistics.setVisibility(View.GONE);
                    delete_order.setVisibility(View.GONE);
                    confirm_goods.setVisibility(View.GONE);
                    evaluation.setVisibility(View.GONE);
                    break;
            }

            // For example, item "3" and paid "59.00" give "共计3件商品 总计：" and "¥ 59.00".
            goods_num.setText("共计" + person.getItem() + "件商品 总计：");
            money.setText("¥ " + person.getPaid());
            // has_postage "1" means free shipping; any other value shows the postage, for example
            // postage "8" gives " 含运费8元".
            freight.setText(person.getHas_postage().equals("1") ? "免运费" : " 含运费" + person.getPostage() + "元");


            // Copies the goods list item by item, so adding to or removing from the bean's list
            // afterwards does not change the nested adapter's row count.
            for (int i = 0; i < person.getOrder_detail().size(); i++) {
                orderDetailBeen.add(person.getOrder_detail().get(i));
            }

            // A new inner adapter is built on each bind, so the nested list always shows the order
            // that is currently bound.
            goods_list.setAdapter(new CommonAdapter<MyOrderBean.ListBean.OrderDetailBean>(getContext(), R.layout.item_confirm_order, orderDetailBeen) {
                @Override
                protected void convert(ViewHolder holder, MyOrderBean.ListBean.OrderDetailBean bean, int position) {
                    // Collects the text of each spec entry so they can be joined into one "规格"
                    // line.
                    List<String> kinds = new ArrayList<>();
                    for (int i = 0; bean.getKinds_detail().size() > i; i++) {
                        kinds.add(bean.getKinds_detail().get(i).getKind_detail());
                    }

                    // The spec text is set only when the goods item has at least one spec entry.
                    if (kinds.size() > 0) {
                        holder.setText(R.id.spec, "规格： " + SizeUtils.listToString(kinds));
                    }
                    holder.setText(R.id.goods_name, bean.getName());
                    holder.setText(R.id.price, "¥ " + bean.getSale_price());
                    holder.setText(R.id.num, "x " + bean.getNumber());
                    // The qualified MallGoodsHolder.this picks the outer holder's getContext,
                    // because the call sits inside the anonymous inner adapter.
                    Glide.with(MallGoodsHolder.this.getContext()).load(bean.getImg()).placeholder(R.drawable.mine_default_avatar).into((ImageView) holder.getView(R.id.goods_img));

                    // Tapping any goods row opens the detail of the whole order, not of the single
                    // goods item.
                    holder.setOnClickListener(R.id.all_bg, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // mContext is the inner adapter's own context; the extras carry
                            // fragment key 99 and the parent order's number.
                            Intent intent = new Intent(mContext, ContentActivity.class);
                            intent.putExtra("key_fragment", 99);
                            intent.putExtra("order_id", person.getOrder_no());
                            mContext.startActivity(intent);
                        }
                    });
                }
            });

            // Every click handler is attached again on each bind so that it captures the order
            // currently bound to this recycled holder.
            evaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickButtonListener != null) {
                        onClickButtonListener.evaluationClick(view, person);
                    }
                }
            });

            check_logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickButtonListener != null) {
                        onClickButtonListener.checkLogisticsClick(view, person);
                    }
                }
            });

            delete_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickButtonListener != null) {
                        onClickButtonListener.deleteOrderClick(view, person);
                    }
                }
            });

            confirm_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickButtonListener != null) {
                        onClickButtonListener.confirmGoodsClick(view, person);
                    }
                }
            });

            customer_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickButtonListener != null) {
                        onClickButtonListener.customerServiceClick(view, person);
                    }
                }
            });

            // The order_state_btn, which only shows in state "1", reports a cancel-order tap.
            order_state_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickButtonListener != null) {
                        onClickButtonListener.cancelOrderClick(view, person);
                    }
                }
            });

            // The order_pay_state button, which only shows in state "1", reports a pay tap.
            order_pay_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickButtonListener != null) {
                        onClickButtonListener.payClick(view, person);
                    }
                }
            });


        }
    }

    /**
     * Callbacks for the row buttons; each one gets the tapped view and the order bean of the row.
     */
    public interface onClickButtonListener {
        /**
         * 点击取消订单
         */
        void cancelOrderClick(View view, MyOrderBean.ListBean object);

        /**
         * 查看物流
         */
        void checkLogisticsClick(View view, MyOrderBean.ListBean object);

        /**
         * 删除订单
         */
        void deleteOrderClick(View view, MyOrderBean.ListBean object);

        /**
         * 签收
         */
        void confirmGoodsClick(View view, MyOrderBean.ListBean object);

        /**
         * 评价
         */
        void evaluationClick(View view, MyOrderBean.ListBean object);

        /**
         * 联系客服
         */
        void customerServiceClick(View view, MyOrderBean.ListBean object);

        /**
         * 付款
         */
        void payClick(View view, MyOrderBean.ListBean object);

    }
}
