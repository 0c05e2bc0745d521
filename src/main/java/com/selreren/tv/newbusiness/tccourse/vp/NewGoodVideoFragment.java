/*
 * Shows a vertical, paged list of course videos for one type id, treating ten items as a full page
 * and loading through NewGoodVideoListPresenter. initData requests page 1 with the stored user's
 * id and token, pull-to-refresh resets page to 1, and the load-more footer asks for the next page
 * while isMore is set. Page-1 answers replace the adapter's items and later pages append them.
 * Both paths end in refreshView, which sets page and isMore for the next request.
 */
package com.selreren.tv.newbusiness.tccourse.vp;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.newbusiness.adapter.NewPersonWithAdAdapter;
import com.selreren.tv.newbusiness.bean.CourseBean;
import com.selreren.tv.util.DensityUtil;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.HashMap;
import java.util.List;

public class NewGoodVideoFragment extends BaseFragment<INewGoodVideoListView, NewGoodVideoListPresenter> implements INewGoodVideoListView {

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
     * Next page number to request: starts at 1, is reset by refresh, and is increased only in
     * refreshView after a full page.
     */
    private int page = 1;
    /**
     * Set by refreshView; while false, reaching the footer sends no request.
     */
    private boolean isMore;
    private NewPersonWithAdAdapter adapter;
    private List<CourseBean.ListBean> list;//导师视频
    /**
     * Filled in initData; the refresh and load-more listeners read it, so they rely on initData
     * having run first.
     */
    private UserBean userBean;
    /**
     * Load-more footer; shown while a further page loads and hidden once a short page marks the
     * end.
     */
    View loadMore;
    public String title;
    public String typeId;

    /**
     * title and typeId are kept in fields and in the arguments, which a recreated fragment reads.
     */
    public static NewGoodVideoFragment newInstance(String type, String title) {
        Bundle args = new Bundle();

        NewGoodVideoFragment fragment = new NewGoodVideoFragment();
        fragment.title = title;
        fragment.typeId = type;
        args.putString("title", title);
        args.putString("typeId", type);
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


    @Override
    public void initUI() {
        title = getArguments().getString("title");
        typeId = getArguments().getString("typeId");
        tvTitle.setText(title);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.sousuo);

        adapter = new NewPersonWithAdAdapter(context);
        video_recycler.setAdapter(adapter);
        //设置刷新时动画的颜色
        video_recycler.setRefreshingColorResources(R.color.progress_color);
        // Converts 6 dp to pixels for the screen density and uses that as the gap between rows.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 6));
        video_recycler.addItemDecoration(spaceDecoration);
        video_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Inflated without a parent; the adapter shows it as its footer and calls onMoreShow when
        // it is shown.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // page already holds the next number because refreshView increased it. Example:
                // after a first page of 10, page is 2, so this request carries page=2 and the
                // answer is appended.
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("page", page + "");
                    // Concatenating with "" always gives a String; a null typeId is sent as the
                    // text null.
                    map.put("typeId", typeId + "");
                    map.put("title", "");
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
                // Resetting page first makes the request ask for page 1, so the answer goes to
                // onGetVideoList, which clears the list.
                page = 1;
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("page", page + "");
                map.put("typeId", typeId + "");
                map.put("title", "");
                getPresenter().getVideoList(map,page);
            }
        });


    }

    @Override
    public void initData() {
        // Loads the saved user whose id and token go into this and every later request.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        map.put("page", page + "");
        map.put("typeId", typeId + "");
        map.put("title", "");

        getPresenter().getVideoList(map,page);
    }

    @Override
    public @NonNull
    NewGoodVideoListPresenter createPresenter() {
        return new NewGoodVideoListPresenter(getApp());
    }


    @Override
    public void onGetVideoList(CourseBean videoResultBean) {
        // Page-1 answer, for the first load and for a refresh: replaces whatever the adapter held.
        list = videoResultBean.getList();
        adapter.clear();
        adapter.addAll(list);
        refreshView();
    }

    @Override
    public void onGetMoreVideoList(CourseBean videoResultBean) {
        // Later page: appended after the items already shown.
        list = videoResultBean.getList();
        adapter.addAll(list);
        refreshView();

    }

    /**
     * Runs after every answer: stops the refresh spinner, shows the empty view when nothing is
     * loaded, then compares the total count with page * 10.
     */
    public void refreshView() {
        adapter.notifyDataSetChanged();

        video_recycler.setRefreshing(false);
        if (adapter.getCount() == 0) {
            video_recycler.showEmpty();
        }
        // Example: page 1 with 10 items gives 10 >= 10, so page becomes 2 and isMore true; 5 more
        // on page 2 gives 15 < 20, so the footer hides and requests stop.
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
                // The right icon opens the activity for the intent getFragmentIntent returns for
                // 7.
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
