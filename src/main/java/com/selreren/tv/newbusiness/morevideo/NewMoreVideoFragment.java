/*
 * Shows a two-column, paged grid of videos for one type, treating ten items as a full page and
 * loading through NewMoreVideoListPresenter. initData reads the stored user and requests page 1,
 * pull-to-refresh resets page to 1 and asks again, and reaching the load-more footer requests the
 * next page while isMore is set. The presenter answers page 1 with onGetVideoList, which replaces
 * the adapter's items, and later pages with onGetMoreVideoList, which appends them. Both end in
 * refreshView, which advances page and sets isMore from the item count. page, isMore and userBean
 * are the state shared between the listeners and these callbacks.
 */
package com.selreren.tv.newbusiness.morevideo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.newbusiness.adapter.MorePersonWithAdAdapter;
import com.selreren.tv.newbusiness.bean.NewVideoResultBean;
import com.selreren.tv.util.DensityUtil;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.HashMap;
import java.util.List;

public class NewMoreVideoFragment extends BaseFragment<INewMoreVideoListView, NewMoreVideoListPresenter> implements INewMoreVideoListView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView video_recycler;
    Unbinder unbinder;

    HashMap<String, String> map = new HashMap<>();
    /**
     * Next page number to request: starts at 1, is reset to 1 by refresh, and is increased only in
     * refreshView when a page came back full.
     */
    private int page = 1;
    /**
     * Set by refreshView; while false, reaching the footer sends no request.
     */
    private boolean isMore;
    private MorePersonWithAdAdapter adapter;
    private List<NewVideoResultBean.ListBean> listVideoData;//导师视频
    /**
     * Filled in initData; the refresh and load-more listeners read its id and token, so they rely
     * on initData having run first.
     */
    private UserBean userBean;
    /**
     * Footer view given to the adapter in initUI; shown while a further page loads and hidden once
     * a short page marks the end.
     */
    View loadMore;

    /**
     * title and type are kept in fields and in the arguments, which a recreated fragment reads.
     */
    public static NewMoreVideoFragment newInstance(String type, String title) {
        Bundle args = new Bundle();

        NewMoreVideoFragment fragment = new NewMoreVideoFragment();
        fragment.title = title;
        fragment.type = type;
        args.putString("title", title);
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

        // Failures from the presenter's request go to the base class's showError.
        showError(e);
    }


    @Override
    public int getRootViewId() {
        return R.layout.fragment_goodvideo;
    }

    protected String title;
    /**
     * Type id sent as typeId in every request; set by newInstance and again from the arguments in
     * initUI.
     */
    protected String type;

    @Override
    public void initUI() {
        title = getArguments().getString("title");
        type = getArguments().getString("type");
        tvTitle.setText(title);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.sousuo);

        adapter = new MorePersonWithAdAdapter(context);
        video_recycler.setAdapter(adapter);
        //设置刷新时动画的颜色
        video_recycler.setRefreshingColorResources(R.color.progress_color);
        // Converts 6 dp to pixels for the screen density and uses that as the gap between items.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 6));
        video_recycler.addItemDecoration(spaceDecoration);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // Two columns; the adapter's span lookup decides how many of the two columns each position
        // takes.
        gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));
        video_recycler.setLayoutManager(gridLayoutManager);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores clicks while the adapter holds no items, so get(position) is never
                // called on an empty list.
                if (adapter.getAllData() == null || adapter.getAllData().size() == 0) {
                    return;
                }
                // The adapter holds Objects; every item here is a NewVideoResultBean.ListBean.
                startVideoDetails(((NewVideoResultBean.ListBean) adapter.getAllData().get(position)).getVideo_id());

            }
        });
        // Inflated without a parent; the adapter shows it as its load-more footer and calls
        // onMoreShow when it is shown.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Requests only while the last page was full; page already holds the next number
                // because refreshView increased it. Example: after a first page of 10, page is 2,
                // so this request carries page=2 and the answer goes to onGetMoreVideoList.
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("page", page + "");
                    map.put("title", "");
                    map.put("typeId", type);
                    getPresenter().getVideoList(map,page);
                }

            }

            @Override
            public void onMoreClick() {

            }
        });
        video_recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });

        //刷新
        video_recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HashMap<String, String> map = new HashMap<>();
                // Resetting page first makes the request ask for page 1, so the presenter answers
                // with onGetVideoList, which clears the list.
                page = 1;
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("page", page + "");
                map.put("title", "");
                map.put("typeId", type);
                getPresenter().getVideoList(map,page);
            }
        });


    }

    @Override
    public void initData() {
        // Loads the saved user; its id and token go into this request and into every later one
        // built by the listeners.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        map.put("page", page + "");
        map.put("title", "");
        // type comes from newInstance or initUI and is sent under the key typeId.
        map.put("typeId", type);

        getPresenter().getVideoList(map,page);
    }

    @Override
    public @NonNull
    NewMoreVideoListPresenter createPresenter() {
        return new NewMoreVideoListPresenter(getApp());
    }


    @Override
    public void onGetVideoList(NewVideoResultBean videoResultBean) {
        // Page-1 answer, for the first load and for a refresh: replaces whatever the adapter held.
        listVideoData = videoResultBean.getList();
        adapter.clear();
        adapter.addAll(listVideoData);
        refreshView();
    }

    @Override
    public void onGetMoreVideoList(NewVideoResultBean videoResultBean) {
        // Later page: appended after the items already shown.
        listVideoData = videoResultBean.getList();
        adapter.addAll(listVideoData);
        refreshView();

    }

    /**
     * Runs after every answer: stops the refresh spinner, shows the empty view when nothing is
     * loaded, then decides whether another page exists by comparing the total count with page *
     * 10.
     */
    public void refreshView() {
        adapter.notifyDataSetChanged();

        video_recycler.setRefreshing(false);
        if (adapter.getCount() == 0) {
            video_recycler.showEmpty();
        }
        // Example: page 1 with 10 items gives 10 >= 10, so page becomes 2 and isMore true; page 2
        // adding 5 items gives 15 < 20, so the footer is hidden and no further request is sent.
        if (adapter.getCount() >= page * 10) {
            page++;
            //每页请求10条数据
            isMore = true;
        } else {
            if (loadMore != null) {
                loadMore.setVisibility(View.GONE);
            }
            isMore = false;
        }
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                //返回
                finish();
                break;
            case R.id.ivRight:
                // The right icon set up in initUI opens the activity for the intent
                // getFragmentIntent returns for 7.
                startActivity(getFragmentIntent(7));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the view the base class inflated;
        // the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the fragment's view is gone.
        unbinder.unbind();
    }
}
