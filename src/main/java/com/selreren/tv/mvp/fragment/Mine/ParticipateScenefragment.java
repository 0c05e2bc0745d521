/*
 * Lists either the user's participated activities (type "1") or the tutor scene list (any other
 * type) in one EasyRecyclerView. newInstance stores the type, initUI reads it back from the
 * arguments and wires the matching adapter, refresh and load-more listeners, and initData sends
 * the first request for that type. The presenter replies through onGetParticipateSceneList, which
 * replaces all rows, or through onGetTutorScene, which clears on page 1 and appends otherwise.
 * page, maxPage and city are shared by the listeners and by onActivityResult, which refetches the
 * tutor list for a newly chosen city.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.ParticipateSceneBean;
import com.selreren.tv.bean.TutorSceneBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.ParticipateSceneAdapter;
import com.selreren.tv.mvp.adapter.Mine.TutorSceneAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.ParticipateScenePresenter;
import com.selreren.tv.mvp.view.Mine.IParticipateSceneView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

//参与的活动、相见
public class ParticipateScenefragment extends BaseFragment<IParticipateSceneView, ParticipateScenePresenter> implements IParticipateSceneView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.xc_list)
    EasyRecyclerView xcList;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.address_tv)
    TextView address_tv;
    /**
     * Only one of the two adapters is created in initUI, depending on type, and the other stays
     * null.
     */
    private ParticipateSceneAdapter adapter;
    private UserBean userBean;
    private TutorSceneAdapter tutorSceneAdapter;

    /**
     * type is stored in a field and in the Bundle, from which initUI reads it back after
     * recreation. initUI and initData call equals on it, so it must be non-null.
     */
    public static ParticipateScenefragment newInstance(String type) {
        Bundle args = new Bundle();
        ParticipateScenefragment fragment = new ParticipateScenefragment();
        fragment.type = type;
        args.putString("type", type);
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
        // Stops the refresh spinner on failure too, so a failed pull-to-refresh does not leave it
        // spinning.
        xcList.setRefreshing(false);
        showError(e);
    }

    @Override
    public void onGetParticipateSceneList(List<ParticipateSceneBean.ListBean> dataBean) {
        xcList.setRefreshing(false);
        // Replaces every row with the returned list. This path reads no page value.
        adapter.clear();
        adapter.addAll(dataBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetTutorScene(TutorSceneBean data) {
        xcList.setRefreshing(false);
        // maxPage comes from the reply's page value and is the bound the load-more listener
        // checks.
        maxPage = data.getPage();
        // Page 1 means a first load, a refresh or a new city, so the old rows are dropped. Later
        // pages append, so page 2's rows follow page 1's.
        if (page == 1) {
            tutorSceneAdapter.clear();
        }
        tutorSceneAdapter.addAll(data.getList());
        tutorSceneAdapter.notifyDataSetChanged();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_participate_scene;
    }

    @Override
    public void initUI() {
        type = getArguments().getString("type");
        // One footer view is inflated and handed to whichever adapter is built. Its visibility
        // shows whether another page will be fetched.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        // Any type other than "1", including an unexpected value, takes the tutor scene branch.
        if (type.equals("1")) {
            tvTitle.setText("参与活动");
            // The participated list has no city filter.
            address.setVisibility(View.GONE);
            listBeanList = new ArrayList<>();
            adapter = new ParticipateSceneAdapter(getContext(), listBeanList);
            xcList.setLayoutManager(new LinearLayoutManager(getContext()));
            xcList.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    startTutorScene(adapter.getItem(position).getId(), "1");
                }
            });
            xcList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resets the page counter, although the participated request itself carries no
                    // page.
                    page = 1;
                    xcList.setRefreshing(true);
                    getPresenter().getParticipateSceneList(userBean.getUser_id(), userBean.getToken());
                }
            });
            adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
                @Override
                public void onMoreShow() {
                    // A further request is sent only while page is below maxPage. Otherwise the
                    // footer is hidden and nothing is fetched.
                    if (maxPage > page) {
                        if (loadMore != null) {
                            loadMore.setVisibility(View.VISIBLE);
                        }
                        page++;
                        getPresenter().getParticipateSceneList(userBean.getUser_id(), userBean.getToken());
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
        } else {
            tvTitle.setText(getString(R.string.home_xianchang));
            tvRight.setVisibility(View.GONE);
            tutorSceneList = new ArrayList<>();
            tutorSceneAdapter = new TutorSceneAdapter(getContext(), tutorSceneList);
            xcList.setLayoutManager(new LinearLayoutManager(getContext()));
            xcList.setAdapter(tutorSceneAdapter);
            tutorSceneAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Passes "2" where the participated branch passes "1", the same codes the type
                    // field uses.
                    startTutorScene(tutorSceneAdapter.getItem(position).getId(), "2");
                }
            });
            xcList.setRefreshingColorResources(R.color.progress_color);
            xcList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh restarts at page 1 with the current city, so onGetTutorScene clears
                    // before adding.
                    page = 1;
                    getPresenter().getTutorScene(page, city);
                }
            });

            tutorSceneAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
                @Override
                public void onMoreShow() {
                    // With maxPage 3 and page 1, the next two times the footer shows fetch pages 2
                    // and 3. The time after that only hides the footer.
                    if (maxPage > page) {
                        if (loadMore != null) {
                            loadMore.setVisibility(View.VISIBLE);
                        }
                        page++;
                        getPresenter().getTutorScene(page, city);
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
    }

    /**
     * Stays empty until a city comes back in onActivityResult, and is sent with every tutor
     * request.
     */
    private String city = "";
    private int page = 1;
    private int maxPage = 1;
    private List<TutorSceneBean.ListBean> tutorSceneList;
    private String type;    //1为参与的活动，2为先见课
    View loadMore;
    @BindView(R.id.address)
    RelativeLayout address;
    private List<ParticipateSceneBean.ListBean> listBeanList;

    @Override
    public void initData() {
        // The first request uses page and city at their start values, 1 and empty.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (type.equals("1")) {
            getPresenter().getParticipateSceneList(userBean.getUser_id(), userBean.getToken());
        } else {
            getPresenter().getTutorScene(page, city);
        }
    }

    @NonNull
    @Override
    public ParticipateScenePresenter createPresenter() {
        return new ParticipateScenePresenter(getApp());
    }

    @OnClick({R.id.ivLeft, R.id.address, R.id.img})
    public void onViewClicked(View view) {
        // The address bar opens the location screen, and its result comes back in onActivityResult
        // under REQUEST_LOCATION.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.address:
                startLocation();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the location request is handled. The chosen city both labels the
        // address bar and filters the tutor requests that follow.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK) {
            address_tv.setText(data.getStringExtra("city"));
            city = data.getStringExtra("city");
            // Refetches from page 1, so the new city's rows replace the old city's.
            page = 1;
            getPresenter().getTutorScene(page, city);
        }
    }
}
