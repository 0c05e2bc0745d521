package com.selreren.tv.mvp.fragment.Mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.selreren.tv.bean.BBsHomeBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.BBs.BBsHomeAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.MyPostBBsPresenter;
import com.selreren.tv.mvp.view.Mine.IMyPostBBsFragment;
import com.selreren.tv.util.CustomDialog;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * “我的”里面的“我的帖子”
 */

public class MyPostBBsFragment extends BaseFragment<IMyPostBBsFragment, MyPostBBsPresenter> implements IMyPostBBsFragment{
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.erv_module_list)
    EasyRecyclerView ervModuleList;
    Unbinder unbinder;
    View loadMore;
    private BBsHomeAdapter adapter;
    private List<BBsHomeBean.ListBean> listBeen;
    private UserBean userBean;
    private int page=1,maxPage=1;
    private Map<String,String> map=new HashMap<>();
    private int position;


    public static MyPostBBsFragment newInstance() {
        Bundle args = new Bundle();
        MyPostBBsFragment fragment = new MyPostBBsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getRootViewId() {
        return R.layout.fragment_bbs_module_post;
    }

    @Override
    public void initUI() {
        tvTitle.setText(getText(R.string.my_tz));
        tvRight.setText("发帖");
        tvRight.setVisibility(View.VISIBLE);
        loadMore   =       LayoutInflater.from(context).inflate(R.layout.load_more,null);
        listBeen=new ArrayList<>();
        adapter=new BBsHomeAdapter(context,listBeen,true);
        ervModuleList.setLayoutManager(new LinearLayoutManager(context));
        ervModuleList.setAdapter(adapter);
        ervModuleList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                map.put("p",page+"");
                getPresenter().getMyPosts(map);
            }
        });
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if(maxPage>page){
                    if(loadMore!=null){
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    page++;
                    map.put("p",page+"");
                    getPresenter().getMyPosts(map);
                }else{
                    if(loadMore!=null){
                        loadMore.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startBBsDetails(adapter.getItem(position).getPost_id());
            }
        });

        adapter.setClickLintstner(new BBsHomeAdapter.myOnClickLintstner() {
            @Override
            public void deleteOnClick(final int position, final BBsHomeBean.ListBean person) {
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setMessage("确认删除");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyPostBBsFragment.this.position = position;
                        map.put("post_id",person.getPost_id());
                        getPresenter().delPosts(map);
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
            }
        });
    }

    @Override
    public void initData() {
        userBean= SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid",userBean.getUser_id());
        map.put("token",userBean.getToken());
        map.put("pagesize","10");
        map.put("p",page+"");
        getPresenter().getMyPosts(map);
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
    public MyPostBBsPresenter createPresenter() {
        return new MyPostBBsPresenter(getApp());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                startPostBBS();
                break;
        }
    }

    @Override
    public void ongetMyPosts(BBsHomeBean data) {
        maxPage=data.getPage();
        if(page==1){
            adapter.clear();
        }
        adapter.addAll(data.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDelPosts(String data) {
        adapter.remove(position);
        ToastUtils.showToast(context.getApplicationContext(),data);
    }
}
