/*
 * Lists a user's replay recordings page by page and opens one in PlayerRecordLiveActivity when
 * tapped. The factories put the type and user id, and optionally the shown name, into the
 * arguments, which initUI reads back. initData requests page 1, and onGetLiveStore fills the
 * adapter. The load-more footer requests the next page while the reported page count exceeds the
 * current page. A result for page 1 replaces the list, and later pages append to it.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.LiveStoreBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.activity.PlayerRecordLiveActivity;
import com.selreren.tv.mvp.adapter.Mine.TutorStoreAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.DsTutorStorePresenter;
import com.selreren.tv.mvp.view.Mine.IDsLiveStoreView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class DsTutorStoreFragment extends BaseFragment<IDsLiveStoreView, DsTutorStorePresenter> implements IDsLiveStoreView {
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
    /**
     * Page last requested, moved forward before each load-more request.
     */
    private int page = 1;
    /**
     * Total page count from the last reply. Loading stops once page reaches it.
     */
    private int maxPage = 1;
    private List<LiveStoreBean.ListBean> StoreList;
    private UserBean userBean;
    private String type;
    private String user_id;
    private TutorStoreAdapter adapter;
    /**
     * Set only by the four-argument factory and not put into the arguments, so a recreated
     * fragment falls back to "2".
     */
    private String is_vip = "2";
    /**
     * Name passed to the player. initData fills it from the stored user when it is empty.
     */
    private String username = "";
    private noVipOnclick noVipOnclick;
    View loadMore;

    /**
     * Fields are set directly and also put into the arguments. initUI reads type, user id and
     * username back from the arguments.
     */
    public static DsTutorStoreFragment newInstance(String type, String user_id, String is_vip, String username) {

        Bundle args = new Bundle();

        DsTutorStoreFragment fragment = new DsTutorStoreFragment();
        fragment.type = type;
        fragment.user_id = user_id;
        fragment.is_vip = is_vip;
        fragment.username = username;
        args.putString("type", type);
        args.putString("user_id", user_id);
        args.putString("username", username);
        fragment.setArguments(args);
        return fragment;
    }

    public static DsTutorStoreFragment newInstance(String type, String user_id) {

        Bundle args = new Bundle();

        DsTutorStoreFragment fragment = new DsTutorStoreFragment();
        fragment.type = type;
        fragment.user_id = user_id;
        args.putString("type", type);
        args.putString("user_id", user_id);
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
    public void onGetLiveStore(LiveStoreBean data) {
        maxPage = data.getPage();
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(data.getList());
        adapter.notifyDataSetChanged();
        // The count is the number of loaded items, so it grows as pages are appended instead of
        // showing a total.
        num.setText(adapter.getCount() + "个精彩回放");
    }

    @Override
    public int getRootViewId() {
        return R.layout.tutor_store_fragment;
    }

    @Override
    public void initUI() {
        type = getArguments().getString("type");
        user_id = getArguments().getString("user_id");
        // The default keeps the field's current value when the two-argument factory put no
        // username in the arguments.
        username = getArguments().getString("username", username);
        tvTitle.setText("精彩回放");
        // Type "2" hides the toolbar. type must be non-null at this point.
        if (type.equals("2")) {
            topToolbar.setVisibility(View.GONE);
        }
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);

        StoreList = new ArrayList<>();

        tutorVideoRv.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new TutorStoreAdapter(getContext(), StoreList);

        tutorVideoRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's full data list, which is read three times for
                // the same item.
                String url = adapter.getAllData().get(position).getUrl();
                String share_url = adapter.getAllData().get(position).getShare_url();
                String cover_url = adapter.getAllData().get(position).getPlay_img();
                Intent i = new Intent(context, PlayerRecordLiveActivity.class);
                i.putExtra("address", url);
                i.putExtra("share_url", share_url);
                i.putExtra("username", username);
                i.putExtra("cover_url", cover_url);
                context.startActivity(i);
            }
        });

        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // For example, with maxPage 3 and page 1, the footer requests page 2 and then page
                // 3. At page 3 it is hidden instead.
                if (maxPage > page) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    page++;
                    // Sends the stored user's id and token together with the id of the user whose
                    // replays are listed.
                    getPresenter().getLiveStore(userBean.getUser_id(), userBean.getToken(), user_id, page);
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
        getPresenter().getLiveStore(userBean.getUser_id(), userBean.getToken(), user_id, page);
        // Runs after the request is sent, which works because username is only read when an item
        // is tapped.
        if (TextUtils.isEmpty(username)) {
            username = userBean.getUsername();

        }
    }

    @NonNull
    @Override
    public DsTutorStorePresenter createPresenter() {
        return new DsTutorStorePresenter(getApp());
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    public void setNoVipOnclick(DsTutorStoreFragment.noVipOnclick noVipOnclick) {
        this.noVipOnclick = noVipOnclick;
    }

    /**
     * Callback type held through setNoVipOnclick.
     */
    public interface noVipOnclick {
        void tovipChongzhi();
    }
}
