/*
 * Shows shipment tracking for one package: the gongsiName text, a status label, the logistic code
 * and a list of trace entries. newInstance puts gongsiName, kuaidiState, kuaidiCode and kuaidiNode
 * into the arguments. initUI reads them back and maps the state to a label. initData sends uid,
 * token, kuaidiCode and kuaidiNode to LogisticsInformationPresenter, which answers through
 * ongetTracesByJson. That callback sets the code text and replaces the list with the traces in
 * reverse order. View fields are bound in onCreateView and released in onDestroyView through
 * unbinder.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selreren.tv.R;
import com.selreren.tv.bean.TracesByJsonBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.LogisticsInformationAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.LogisticsInformationPresenter;
import com.selreren.tv.mvp.view.Mine.ILogisticsInformationView;
import com.selreren.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogisticsInformationFragment extends BaseFragment<ILogisticsInformationView, LogisticsInformationPresenter> implements ILogisticsInformationView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.zhuang_tai)
    TextView zhuangTai;
    @BindView(R.id.wu_liu_gong_si)
    TextView wuLiuGongSi;
    @BindView(R.id.ding_dan_bian_hao)
    TextView dingDanBianHao;
    @BindView(R.id.logistics_info_recyclerview)
    RecyclerView Recyclerview;
    /**
     * Holds the binding made in onCreateView. onDestroyView unbinds it, which clears the view
     * fields and the back-arrow listener.
     */
    Unbinder unbinder;

    private LogisticsInformationAdapter adapter;
    private List<TracesByJsonBean.TracesBean> list;
    private UserBean userBean;
    private Map<String, String> params;
    private String gongsiName;
    private String kuaidiState;
    private String kuaidiCode;
    private String kuaidiNode;

    /**
     * The four values are set on fields and put in the arguments, from which initUI reads them
     * back when the system recreates the fragment.
     */
    public static LogisticsInformationFragment newInstance(String gongsiName, String kuaidiState, String kuaidiCode, String kuaidiNode) {
        Bundle args = new Bundle();
        args.putString("gongsi_name", gongsiName);
        args.putString("kuaidi_state", kuaidiState);
        args.putString("kuaidi_code", kuaidiCode);
        args.putString("kuaidi_node", kuaidiNode);
        LogisticsInformationFragment fragment = new LogisticsInformationFragment();
        fragment.gongsiName = gongsiName;
        fragment.kuaidiCode = kuaidiCode;
        fragment.kuaidiNode = kuaidiNode;
        fragment.kuaidiState = kuaidiState;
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
        showError(e);
    }

    @Override
    public int getRootViewId() {
        return R.layout.logistics_info_fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText("查看物流");
        // The values are reread from the arguments because, when the system recreates the
        // fragment, only the arguments survive and the field assignments in newInstance are lost.
        gongsiName = getArguments().getString("gongsi_name");
        kuaidiState = getArguments().getString("kuaidi_state");
        kuaidiCode = getArguments().getString("kuaidi_code");
        kuaidiNode = getArguments().getString("kuaidi_node");

        wuLiuGongSi.setText(gongsiName);

        list = new ArrayList<>();
        adapter = new LogisticsInformationAdapter(context, list);
        Recyclerview.setLayoutManager(new LinearLayoutManager(context));
        Recyclerview.setAdapter(adapter);

        // Maps the state code to a label. "1", any unlisted value and null all give the default
        // 待发货. "2", "3" and "4" each give their own label, so kuaidiState "4" shows 已签收.
        String state = "待发货";
        if ("1".equals(kuaidiState)) {
            state = "待发货";
        } else if ("2".equals(kuaidiState)) {
            state = "已发货";
        } else if ("3".equals(kuaidiState)) {
            state = "派送中";
        } else if ("4".equals(kuaidiState)) {
            state = "已签收";
        }
        zhuangTai.setText(state);

    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();

        // A new map is built on each call. kuaidi and kuaidi_node come from the fields initUI
        // filled from the arguments, so initUI has to run first.
        params = new HashMap<>();
        params.put("uid", userBean.getUser_id());
        params.put("token", userBean.getToken());
        params.put("kuaidi", kuaidiCode);
        params.put("kuaidi_node", kuaidiNode);

        getPresenter().getTracesByJson(params);
    }

    @Override
    public LogisticsInformationPresenter createPresenter() {
        return new LogisticsInformationPresenter(getApp());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the root view, and the binding below fills this class's view
        // fields from that root.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding throws if the bindings were already cleared, so it has to run exactly once for
        // each onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void ongetTracesByJson(TracesByJsonBean bean) {
        dingDanBianHao.setText(bean.getLogisticCode());
        // list now refers to the response's own list, and reversing it changes that list in place.
        // Traces A, B, C arrive and are shown as C, B, A.
        list = bean.getTraces();
        Collections.reverse(list);
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
