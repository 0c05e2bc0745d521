/*
 * Shows a bottom sheet where the shopper picks one option in each attribute group of a goods bean,
 * sees the resulting price and confirms. bindData fills a vertical list of groups, and each group
 * hosts a HotAreaAdapter grid of its options. Tapping an option updates the shared kindsId list
 * and the unit price, and reports a finished choice to the host listener. The quantity buttons do
 * not change count themselves: they only ask the listener, and count changes when setGoodTotal is
 * called. The bean must come from newInstance and the listener must be set before the sheet is
 * shown, since onActivityCreated closes the sheet when the listener is missing.
 */
package com.selreren.tv.mvp.fragment.Mall;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.GoodsDetailsBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.util.SizeUtils;
import com.selreren.tv.util.SpSingleInstance;
import com.king.base.util.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ParamChooseSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    RecyclerView recyclerView;
    private GoodsDetailsBean goodBean;
    private RecyclerView specifications_list;
    private TextView tv_name, tv_good_total, tv_true_price, jian, jia, btn_action;
    private ImageView img_close;
    /**
     * Quantity shown in the sheet; bindData resets it to 1, and otherwise only setGoodTotal
     * changes it.
     */
    private int count = 1;
    /**
     * Chosen option ids, one for each group that has a selected option; an id is inserted at its
     * group's index when the list is long enough, else appended. A size equal to
     * kindsDetailBeanList's size means every group has a choice.
     */
    List<String> kindsId = new ArrayList<>();
    private UserBean userBean;
    /**
     * Groups of goodBean that have at least one option, filled in bindData; they are the same
     * objects goodBean holds.
     */
    private List<GoodsDetailsBean.KindsDetailBean> kindsDetailBeanList;
    private int addOrBuy = 0;
    /**
     * Unit price: the base sale price plus the sale price of each chosen option. setGoodTotal and
     * the option tap multiply it by count for display.
     */
    double price = 0;

    /**
     * The bean is kept in a field rather than in the arguments bundle, so only this instance holds
     * it.
     */
    public static ParamChooseSheetFragment newInstance(GoodsDetailsBean goodBean) {
        Bundle args = new Bundle();
        ParamChooseSheetFragment fragment = new ParamChooseSheetFragment();
        fragment.goodBean = goodBean;
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only views are looked up here; data is bound in onActivityCreated, after the listener
        // check.
        View view = inflater.inflate(R.layout.fragment_param_choose, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A sheet the system restores after a recreation has lost its bean and its host's
        // listener, so it closes; the host opens a new one on the next tap.
        if (goodTotalChageListener == null) {
            dismiss();
            return;
        }
        try {
            bindData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.colse:
                dismiss();
                break;
            case R.id.jian:
                // Blocks the step while attribute groups exist and not every group has a chosen
                // id. For example, with two groups and one chosen id it shows a toast asking for
                // the attributes instead.
                if (kindsDetailBeanList.size() > 0 && kindsDetailBeanList.get(0).getKind_detail().size() > 0
                        && kindsDetailBeanList.size() != kindsId.size()) {
                    ToastUtils.showToast(getActivity().getApplicationContext(), "请选择商品属性");
                } else if (count == 1) {
                    ToastUtils.showToast(getActivity(), "数量不能小于1");
                } else {
                    // Type 0 asks the listener to decrease and type 1 to increase; the count
                    // passed is the current value, not the new one.
                    goodTotalChageListener.goodTotal(0, count, SizeUtils.listToString(kindsId));
                }

                break;
            case R.id.jia:
                if (kindsDetailBeanList.size() > 0 && kindsDetailBeanList.get(0).getKind_detail().size() > 0
                        && kindsDetailBeanList.size() != kindsId.size()) {
                    ToastUtils.showToast(getActivity().getApplicationContext(), "请选择商品属性");
                } else {
                    goodTotalChageListener.goodTotal(1, count, SizeUtils.listToString(kindsId));
                }
                break;

            case R.id.btn_action:
                if (kindsDetailBeanList.size() > 0 && kindsDetailBeanList.get(0).getKind_detail().size() > 0
                        && kindsDetailBeanList.size() != kindsId.size()) {
                    ToastUtils.showToast(getActivity().getApplicationContext(), "请选择商品属性");
                } else {
                    // The joined ids are stored on the bean before it goes to ok, then inventory
                    // is reported with type 4 for the confirm step.
                    goodBean.setKinds(SizeUtils.listToString(kindsId));
                    goodTotalChageListener.ok(goodBean);
                    goodTotalChageListener.inventory(SizeUtils.listToString(kindsId), count, 4);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    private void initView(View view) {
        img_close = view.findViewById(R.id.colse);
        tv_name = view.findViewById(R.id.name);
        tv_true_price = view.findViewById(R.id.price);
        jian = view.findViewById(R.id.jian);
        tv_good_total = view.findViewById(R.id.num);
        jia = view.findViewById(R.id.jia);
        btn_action = view.findViewById(R.id.btn_action);
        kindsDetailBeanList = new ArrayList<>();
        specifications_list = view.findViewById(R.id.specifications_list);
        specifications_list.setLayoutManager(new LinearLayoutManager(getContext()));
        btn_action.setOnClickListener(this);
        img_close.setOnClickListener(this);
        jia.setOnClickListener(this);
        jian.setOnClickListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // These option beans are the same objects held by goodBean. Their flags and the chosen ids
        // would survive into the next sheet for this bean unless cleared here.
        kindsId.clear();
        for (GoodsDetailsBean.KindsDetailBean bean : kindsDetailBeanList) {
            for (GoodsDetailsBean.KindsDetailBean.KindDetailBean detailBean : bean.getKind_detail()) {
                detailBean.isSelect = false;
            }
        }
    }

    private void bindData() throws Exception {
        // Each opening starts at quantity 1: xZnum, the shown number and count are all reset.
        goodBean.setxZnum(1);
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        tv_good_total.setText("1");
        tv_name.setText(goodBean.getName());

        tv_true_price.setText("￥ " + goodBean.getSale_price());
        // price starts at the base sale price. An option tap sets it to the base sale price plus
        // the sale price of each chosen option.
        price = Double.parseDouble(goodBean.getSale_price());
        // count is parsed back from the text just set, so it is 1 here.
        count = Integer.parseInt(tv_good_total.getText().toString().trim());

        // keep only the attribute groups that have options
        for (int i = 0; i < goodBean.getKinds_detail().size(); i++) {
            if (goodBean.getKinds_detail().get(i).getKind_detail().size() > 0) {
                kindsDetailBeanList.add(goodBean.getKinds_detail().get(i));
            }
        }

        // Each group row gets its own HotAreaAdapter with the group's index, which an option tap
        // uses as its insert position in kindsId.
        specifications_list.setAdapter(new CommonAdapter<GoodsDetailsBean.KindsDetailBean>(getContext(), R.layout.item_specifications_father, kindsDetailBeanList) {
            @Override
            protected void convert(ViewHolder holder, GoodsDetailsBean.KindsDetailBean bean, int position) {
                holder.setText(R.id.specifications_name, bean.getKind());
                // The copy holds the same option objects, so isSelect flags set in the grid change
                // goodBean's beans too.
                List<GoodsDetailsBean.KindsDetailBean.KindDetailBean> kindDetailBeanList = new ArrayList<>();
                for (int i = 0; i < bean.getKind_detail().size(); i++) {
                    kindDetailBeanList.add(bean.getKind_detail().get(i));
                }
                recyclerView = holder.getView(R.id.zi_specifications_rv);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                // The four-column grid is the manager that stays in effect, replacing the
                // horizontal one set just above.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(new HotAreaAdapter(kindDetailBeanList, position));

            }
        });

    }

    public void setGoodTotal(int count) {
        this.count = count;
        tv_good_total.setText(count + "");
        goodBean.setxZnum(count);
        // At zero the confirm button is disabled and dimmed to 0.6 alpha, and the price text keeps
        // its last value.
        if (count == 0) {
            btn_action.setEnabled(false);
            btn_action.setAlpha(0.6f);
        } else {
            btn_action.setEnabled(true);
            btn_action.setAlpha(1f);
        }
        if (count != 0) {
            // For example, price 12.5 and count 3 give "￥ 37.50".
            double zPrice = price * count;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            tv_true_price.setText("￥ " + decimalFormat.format(zPrice));//format 返回的是字符串
        }

    }

    /**
     * Grid adapter for the options of one group. Its position field is the group's index in
     * kindsDetailBeanList, separate from the item position passed to onBindViewHolder.
     */
    class HotAreaAdapter extends RecyclerView.Adapter<HotAreaAdapter.MyViewHolder> {
        private List<GoodsDetailsBean.KindsDetailBean.KindDetailBean> kindDetailBeanList = new ArrayList<>();
        private int position;

        public HotAreaAdapter(List<GoodsDetailsBean.KindsDetailBean.KindDetailBean> kindDetailBeanList, int position) {
            this.kindDetailBeanList = kindDetailBeanList;
            this.position = position;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_specifications_zi, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            holder.specifications_zi_name.setText(kindDetailBeanList.get(position).getKinds_detail());
            // A selected option gets the filled background and title colour; the others get the
            // plain button style.
            if (kindDetailBeanList.get(position).isSelect) {
                holder.ll_zi_specifications.setBackgroundResource(R.drawable.specifications_fill_bg);
                holder.specifications_zi_name.setTextColor(getResources().getColor(R.color.title_bg_color));
            } else {
                holder.ll_zi_specifications.setBackgroundResource(R.drawable.specifications_btn_bg);
                holder.specifications_zi_name.setTextColor(getResources().getColor(R.color.room_lable_content_color));
            }
            holder.ll_zi_specifications.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the tapped option is already selected, its id is dropped first, because
                    // this tap will deselect it.
                    if (kindDetailBeanList.get(position).isSelect) {
                        kindsId.remove(kindDetailBeanList.get(position).getKind_id());
                    }
                    // Toggles the tapped option and clears its siblings, so a group keeps at most
                    // one selected option and a second tap on the same option leaves the group
                    // empty.
                    for (GoodsDetailsBean.KindsDetailBean.KindDetailBean bean : kindDetailBeanList) {
                        if (bean == kindDetailBeanList.get(position)) {
                            if (bean.isSelect) {
                                kindDetailBeanList.get(position).isSelect = false;
                            } else {
                                kindDetailBeanList.get(position).isSelect = true;
                            }
                        } else {
                            bean.isSelect = false;
                        }
                    }


                    // Brings kindsId in line with this group's flags: the selected id is added at the
                    // group's position and every unselected sibling id is removed.
                    for (int i = 0; i < kindDetailBeanList.size(); i++) {
                        if (kindDetailBeanList.get(i).isSelect) {
                            // Inserting at the group index needs the list to reach that index. For
                            // example, with kindsId empty and group 1, 1 > -1, so the id is
                            // appended; with [b] and group 0, the id goes in front, giving [a, b].
                            if (HotAreaAdapter.this.position > kindsId.size() - 1) {
                                kindsId.add(kindDetailBeanList.get(i).getKind_id());
                            } else {
                                kindsId.add(HotAreaAdapter.this.position, kindDetailBeanList.get(i).getKind_id());
                            }
                        } else {
                            // kindsId holds Strings, so this remove drops the id by value, not by
                            // index.
                            kindsId.remove(kindDetailBeanList.get(i).getKind_id());
                        }
                    }
                    // Recomputed from the base price on each tap: for each chosen id, the first
                    // matching option in each group adds its sale price. For example, base 10 with
                    // options at 2 and 3.5 gives 15.5.
                    price = Double.parseDouble(goodBean.getSale_price());
                    for (String kindId : kindsId) {
                        for (GoodsDetailsBean.KindsDetailBean kindList : kindsDetailBeanList) {
                            for (GoodsDetailsBean.KindsDetailBean.KindDetailBean kindDetalis : kindList.getKind_detail()) {
                                if (kindId.equals(kindDetalis.getKind_id())) {
                                    price = price + Double.parseDouble(kindDetalis.getSale_price());
                                    break;
                                }
                            }
                        }
                    }
                    // At zero count the unit price is shown unformatted; otherwise the total is
                    // shown with two decimals, for example 15.5 × 2 gives "￥ 31.00".
                    if (count == 0) {
                        tv_true_price.setText("￥ " + price);

                    } else {
                        double zPrice = price * count;
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                        tv_true_price.setText("￥ " + decimalFormat.format(zPrice));//format 返回的是字符串
                    }

                    // Redraws only this group's grid, so the new flags show.
                    notifyDataSetChanged();
                    // Fires when no group needs a choice or every group has one.
                    if (kindsDetailBeanList.size() <= 0 || kindsDetailBeanList.get(0).getKind_detail().size() <= 0
                            || kindsDetailBeanList.size() == kindsId.size()) {
                        // 3：属性选择完成后的参数
                        goodTotalChageListener.inventory(SizeUtils.listToString(kindsId), count, 3);
                    }


                }
            });
        }


        @Override
        public int getItemCount() {
            return kindDetailBeanList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            LinearLayout ll_zi_specifications;
            TextView specifications_zi_name;

            public MyViewHolder(View view) {
                super(view);
                ll_zi_specifications = view.findViewById(R.id.ll_zi_specifications);
                specifications_zi_name = view.findViewById(R.id.specifications_zi_name);
            }
        }

    }


    /**
     * Host callbacks: goodTotal with type 0 for decrease and 1 for increase, inventory with type 3
     * after a full choice and 4 on confirm, and ok with the bean carrying the chosen ids. Each
     * shuxingId string is SizeUtils.listToString(kindsId).
     */
    public interface goodTotalChageListener {
        void goodTotal(int type, int count, String shuxingId);

        void inventory(String shuxingId, int count, int type);

        void ok(GoodsDetailsBean goodBean);
    }

    /**
     * Must be set before the sheet shows; without it onActivityCreated dismisses the sheet.
     */
    private goodTotalChageListener goodTotalChageListener;

    public void setGoodTotalChageListener(ParamChooseSheetFragment.goodTotalChageListener goodTotalChageListener) {
        this.goodTotalChageListener = goodTotalChageListener;
    }


}
