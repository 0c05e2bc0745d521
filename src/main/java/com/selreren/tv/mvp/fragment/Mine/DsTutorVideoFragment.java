/*
 * Shows a paged list of free course videos for a user and opens a video's details on tap. The
 * factory puts the type and user id into the arguments. initUI reads them back and builds the
 * adapter and the load-more footer, and initData asks the presenter for page 1. Each reply in
 * onGetTutorVideo updates the page count and the header count, then clears the list for page 1 or
 * appends to it otherwise.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.TutorVideoBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.TutorVidoeAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.DsTutorVideoPresenter;
import com.selreren.tv.mvp.view.Mine.IDsTutorVideoView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class DsTutorVideoFragment extends BaseFragment<IDsTutorVideoView, DsTutorVideoPresenter> implements IDsTutorVideoView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.tutor_video_rv)
    EasyRecyclerView tutorVideoRv;
    private int page = 1;
    /**
     * Page count from the last reply. It starts at 1, so no further page is requested before the
     * first reply.
     */
    private int maxPage = 1;
    private List<TutorVideoBean.ListBean> vodoeList;
    private UserBean userBean;
    private String type;
    private String user_id;
    private TutorVidoeAdapter adapter;
    View loadMore;

    public static DsTutorVideoFragment newInstance(String type, String user_id) {

        Bundle args = new Bundle();

        DsTutorVideoFragment fragment = new DsTutorVideoFragment();
        fragment.type = type;
        fragment.user_id = user_id;
        args.putString("type", type);
        args.putString("user_id", user_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showProgress() {}

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {
        showError(e);
    }

    @Override
    public void onGetTutorVideo(TutorVideoBean data) {
        maxPage = data.getPage();
        // The header shows the count from the reply, not the number of items loaded so far.
        num.setText(data.getCount() + "个免费视频");
        // Page 1 replaces the content, and later pages append.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(data.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getRootViewId() {
        return R.layout.tutor_store_fragment;
    }

    @Override
    public void initUI() {
        type = getArguments().getString("type");
        user_id = getArguments().getString("user_id");
        tvTitle.setText(" 我的课程");
        // Type "2" hides the toolbar. A null type here would throw.
        if (type.equals("2")) {
            topToolbar.setVisibility(View.GONE);
        }
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);

        vodoeList = new ArrayList<>();

        tutorVideoRv.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new TutorVidoeAdapter(getContext(), vodoeList);

        tutorVideoRv.setAdapter(adapter);

        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // For example, with maxPage 2 the first footer show requests page 2. The next one
                // finds page equal to maxPage and hides the footer.
                if (maxPage > page) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    page++;
                    getPresenter().getTutorVideo(userBean.getUser_id(), userBean.getToken(), user_id, page);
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

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the details for the tapped item's video id.
                startVideoDetails(adapter.getItem(position).getVideo_id());
            }
        });
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // user_id is the user whose videos are listed, and the stored user's id and token are sent
        // alongside it.
        getPresenter().getTutorVideo(userBean.getUser_id(), userBean.getToken(), user_id, page);
    }

    @NonNull
    @Override
    public DsTutorVideoPresenter createPresenter() {
        return new DsTutorVideoPresenter(getApp());
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }
}
