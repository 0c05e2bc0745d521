/*
 * Requests the details with uid, token and video_id. onGetVideoDetails then fills every view,
 * replaces the comments and creates the VideoFragment on the first load only. Shared state runs
 * through isPlaying, isFullScreen and response_id. play() holds the header open, setFullScreen
 * resizes the video box and hides the rest, and a comment tap sets response_id so the next send
 * becomes a reply. Collect and comment reload the details after success, while follow only updates
 * its label. initUI registers on EventBus, and onDestroyView unregisters.
 */
package com.selreren.tv.mvp.fragment.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.selreren.tv.R;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.bean.VideoDetailsBean;
import com.selreren.tv.mvp.adapter.Home.VideoCommnetsAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.fragment.VideoFragment;
import com.selreren.tv.mvp.presenter.Home.VideoDetailsPresenter;
import com.selreren.tv.mvp.view.Home.IVideoDetailsView;
import com.selreren.tv.util.DensityUtil;
import com.selreren.tv.util.FirstEvent;
import com.selreren.tv.util.SpSingleInstance;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One video: the player in a collapsing header (cover and play button until it starts), the
 * title, counts, author and the comments, with a comment bar at the bottom. Collect, follow and
 * comment go to the server and the details are then reloaded. Back (ContentActivity posts
 * FirstEvent "5" for this screen) leaves full screen first, otherwise closes the screen.
 */
public class VideoDetailsFragment extends BaseFragment<IVideoDetailsView, VideoDetailsPresenter> implements IVideoDetailsView {

    /**
     * Height of the video box outside full screen, converted to pixels in setFullScreen.
     */
    private static final int VIDEO_HEIGHT_DP = 220;

    @BindView(R.id.fab)
    FloatingActionButton mFAB;
    @BindView(R.id.video_preview)
    ImageView video_preview;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_player)
    TextView mTvPlayer;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.tv_av)
    TextView mAvText;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.v_name)
    TextView vName;
    @BindView(R.id.v_autograph)
    TextView vAutograph;
    @BindView(R.id.tv_sc_count)
    TextView tvScCount;
    @BindView(R.id.tv_sc_img)
    ImageView tv_sc_img;
    @BindView(R.id.tv_look_count)
    TextView tvLookCount;
    @BindView(R.id.my_video_icon)
    CircleImageView myVideoIcon;
    @BindView(R.id.my_video_icon_bz)
    ImageView myVideoIconBz;
    @BindView(R.id.my_video_nickname)
    TextView myVideoNickname;
    @BindView(R.id.peson_sex)
    ImageView pesonSex;
    @BindView(R.id.my_video_pf)
    TextView myVideoPf;
    @BindView(R.id.guanzhu)
    TextView guanzhu;
    @BindView(R.id.tab_layout)
    TextView tab_layout;
    @BindView(R.id.ex_comments)
    EditText exComments;
    @BindView(R.id.btn_send)
    RelativeLayout btn_send;
    @BindView(R.id.fragmentContent)
    FrameLayout fragmentContent;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.iv_full_screen)
    ImageView ivFullScreen;
    @BindView(R.id.videoContent)
    RelativeLayout videoContent;
    @BindView(R.id.frameVideo)
    FrameLayout frameVideo;
    @BindView(R.id.llRoomChat)
    LinearLayout llRoomChat;
    @BindView(R.id.iv_feng_xiang)
    ImageView feng_xinag;
    @BindView(R.id.user_click)
    LinearLayout user_click;

    /**
     * Set in newInstance and read again from the arguments in initData, because the arguments
     * survive when the fragment is recreated.
     */
    private String video_id;
    private UserBean userBean;
    /**
     * Null until the first details response. The collect, follow, author and share clicks check it
     * before use.
     */
    private VideoDetailsBean bean;
    /**
     * Created only on the first details response; later reloads leave the player alone.
     */
    private VideoFragment videoFragment;
    private VideoCommnetsAdapter adapter;
    /**
     * Looked up by id instead of bound, so that its CoordinatorLayout behaviour can be set in
     * initUI.
     */
    private View detailsScroll;
    /**
     * Toggled by the full-screen icon and by taps on the player; back clears it before closing.
     */
    private boolean isFullScreen;
    /**
     * Set by play() and never cleared here. It keeps the header fixed and the FAB and toolbar play
     * label hidden.
     */
    private boolean isPlaying;
    /** The comment being answered, or null for a new comment. */
    private String response_id;

    public static VideoDetailsFragment newInstance(String video_id) {
        Bundle args = new Bundle();
        VideoDetailsFragment fragment = new VideoDetailsFragment();
        fragment.video_id = video_id;
        args.putString("video_id", video_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_video_details;
    }

    @NonNull
    @Override
    public VideoDetailsPresenter createPresenter() {
        return new VideoDetailsPresenter(getApp());
    }

    @Override
    public void initUI() {
        // The guard avoids registering twice, which EventBus rejects with an exception, if initUI
        // runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        detailsScroll = getView().findViewById(R.id.details_scroll);
        mToolbar.setNavigationIcon(R.drawable.ic_title_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Behaviours the layout cannot name without app attributes: the header collapses into
        // the toolbar as the details scroll, and the FAB rides on the header's lower edge.
        mCollapsingToolbarLayout.setTitleEnabled(false);
        mCollapsingToolbarLayout.setContentScrimResource(R.color.title_bg_color);
        // Turns on scroll with exit-until-collapsed, so the header folds into the toolbar until
        // play() switches it off.
        setHeaderScrolls(true);
        ((CollapsingToolbarLayout.LayoutParams) mToolbar.getLayoutParams())
                .setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
        ((CoordinatorLayout.LayoutParams) detailsScroll.getLayoutParams())
                .setBehavior(new AppBarLayout.ScrollingViewBehavior());
        CoordinatorLayout.LayoutParams fabParams = (CoordinatorLayout.LayoutParams) mFAB.getLayoutParams();
        fabParams.setAnchorId(R.id.app_bar_layout);
        fabParams.anchorGravity = android.view.Gravity.BOTTOM | android.view.Gravity.END;
        mFAB.setLayoutParams(fabParams);
        // Collapsed, the toolbar offers "play"; expanded, the FAB does.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and falls to minus the scroll range. With a
                // range of 400, an offset of -400 counts as collapsed, -399 does not.
                boolean collapsed = -verticalOffset >= appBarLayout.getTotalScrollRange();
                mTvPlayer.setVisibility(collapsed && !isPlaying ? View.VISIBLE : View.GONE);
            }
        });

        adapter = new VideoCommnetsAdapter(context, new ArrayList<VideoDetailsBean.CommentBean>());
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter);
        // Tapping a comment answers it.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The comment's id becomes response_id, and the hint names its author until a send
                // resets it.
                VideoDetailsBean.CommentBean comment = adapter.getItem(position);
                response_id = comment.getId();
                exComments.setHint(getString(R.string.video_reply_hint, comment.getUsername()));
                showInputMethod(exComments);
            }
        });
    }

    @Override
    public void initData() {
        video_id = getArguments().getString("video_id");
        // userMap reads the user id and token from this bean, so every request needs it to be
        // non-null.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        loadDetails();
    }

    private Map<String, String> userMap() {
        // Each request starts from a fresh map with uid and token and adds its own keys.
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        return map;
    }

    private void loadDetails() {
        Map<String, String> map = userMap();
        map.put("video_id", video_id);
        getPresenter().getVideoDetails(map);
    }

    @Override
    public void onGetVideoDetails(VideoDetailsBean bean) {
        this.bean = bean;
        mAvText.setText(bean.getTitle());
        vName.setText(bean.getTitle());
        vAutograph.setText(bean.getIntro());
        tvScCount.setText(bean.getCollect_nums());
        // Only "1" shows as collected; any other value, null included, shows the empty icon.
        tv_sc_img.setImageResource("1".equals(bean.getIs_collect()) ? R.drawable.shc_xiao_shc : R.drawable.shc_xiao_wshc);
        tvLookCount.setText(getString(R.string.video_watch_nums, bean.getWatch_nums()));
        Glide.with(context).load(bean.getImg()).placeholder(R.drawable.mine_default_avatar).into(myVideoIcon);
        myVideoIconBz.setImageResource(R.drawable.kazhb_v3x);
        myVideoNickname.setText(bean.getUsername());
        pesonSex.setImageResource("1".equals(bean.getSex()) ? R.drawable.gxb_man : R.drawable.gxb_woman);
        myVideoPf.setText(getString(R.string.video_mark, bean.getMark()));
        showFollow();
        // No following oneself.
        guanzhu.setVisibility(userBean.getUser_id().equals(bean.getUser_id()) ? View.GONE : View.VISIBLE);

        List<VideoDetailsBean.CommentBean> comments = bean.getComment();
        // The count shows 0 when the server sends no comment list.
        tab_layout.setText(getString(R.string.video_comments_count, comments == null ? 0 : comments.size()));
        // Clearing first makes a reload replace the comments instead of appending to them.
        adapter.clear();
        if (comments != null) {
            adapter.addAll(comments);
        }
        adapter.notifyDataSetChanged();

        // The player is made once; a reload after an action only refreshes the texts.
        if (videoFragment == null) {
            Glide.with(context).load(bean.getVideo_img()).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.live_default)
                    .into(video_preview);
            videoFragment = VideoFragment.newInstance(bean.getUrl(), false, bean.getVideo_img());
            videoFragment.setMyClickListener(new VideoFragment.onMyClickListener() {
                @Override
                public void click() {
                    // A tap on the player toggles full screen in the same way as the icon.
                    setFullScreen(!isFullScreen);
                }
            });
            replaceChildFragment(R.id.frameVideo, videoFragment);
        }
    }

    private void showFollow() {
        guanzhu.setText("1".equals(bean.getIs_follow()) ? R.string.video_followed : R.string.video_follow);
    }

    /**
     * Hides the cover and starts the player; the header then stays open while the video plays.
     */
    private void play() {
        // Nothing happens until the player's view exists, so an early tap is ignored.
        if (videoFragment == null || videoFragment.getView() == null) {
            return;
        }
        isPlaying = true;
        video_preview.setVisibility(View.GONE);
        mTvPlayer.setVisibility(View.GONE);
        mFAB.hide();
        // Scrolling is turned off and the header reopened, so the playing video cannot be
        // collapsed away.
        setHeaderScrolls(false);
        mAppBarLayout.setExpanded(true);
        videoFragment.play();
    }

    private void setHeaderScrolls(boolean scrolls) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
        params.setScrollFlags(scrolls ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED : 0);
        mCollapsingToolbarLayout.setLayoutParams(params);
    }

    /**
     * Full screen: the video takes the whole window and the details, comment bar and toolbar go.
     */
    private void setFullScreen(boolean full) {
        isFullScreen = full;
        // Full screen takes the height of fragmentContent. Otherwise 220 dp is used, which is 660
        // px at a density of 3.
        int height = full ? fragmentContent.getHeight() : DensityUtil.dp2px(context, VIDEO_HEIGHT_DP);
        ViewGroup.LayoutParams params = videoContent.getLayoutParams();
        params.height = height;
        videoContent.setLayoutParams(params);
        if (videoFragment != null && videoFragment.getView() != null) {
            videoFragment.setVideoViewLayoutHeight(height);
        }
        int detailsVisibility = full ? View.GONE : View.VISIBLE;
        detailsScroll.setVisibility(detailsVisibility);
        llRoomChat.setVisibility(detailsVisibility);
        mToolbar.setVisibility(detailsVisibility);
        // Going full sets the flags to 0. Leaving it while not playing turns scrolling back on,
        // and leaving it while playing keeps the 0 set by play().
        if (full || !isPlaying) {
            setHeaderScrolls(!full && !isPlaying);
        }
        if (full) {
            mFAB.hide();
            // The header is expanded without animation, so the video is at the top when the window
            // goes full screen.
            mAppBarLayout.setExpanded(true, false);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (!isPlaying) {
                // The FAB comes back only if play has not started, since play() hides it for good.
                mFAB.show();
            }
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @OnClick({R.id.fab, R.id.tv_player, R.id.tv_sc_img, R.id.guanzhu, R.id.iv_full_screen, R.id.videoContent,
            R.id.iv_feng_xiang, R.id.user_click, R.id.reply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
            case R.id.tv_player:
            // The FAB, the toolbar label and the video box all start playback.
            case R.id.videoContent:
                play();
                break;
            case R.id.iv_full_screen:
                setFullScreen(!isFullScreen);
                break;
            case R.id.tv_sc_img:
                if (bean != null) {
                    Map<String, String> map = userMap();
                    map.put("video_id", video_id);
                    getPresenter().postCollect(map);
                }
                break;
            case R.id.guanzhu:
                if (bean != null) {
                    Map<String, String> map = userMap();
                    map.put("live_id", "");
                    map.put("user_id2", bean.getUser_id());
                    getPresenter().getGUAN_ZHU(map);
                }
                break;
            case R.id.user_click:
                if (bean != null) {
                    startOtherHome(bean.getUser_id());
                }
                break;
            case R.id.iv_feng_xiang:
                if (bean != null) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, bean.getTitle());
                    share.putExtra(Intent.EXTRA_TEXT, bean.getTitle() + " " + bean.getUrl());
                    startActivity(Intent.createChooser(share, getString(R.string.video_share)));
                }
                break;
            case R.id.reply:
                // The text is trimmed, so a whitespace-only comment is rejected with a toast.
                String content = exComments.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(context, R.string.video_comment_empty);
                    return;
                }
                Map<String, String> map = userMap();
                map.put("video_id", video_id);
                map.put("content", content);
                // response_id is sent only while answering a comment; otherwise a new comment is
                // posted.
                if (response_id != null) {
                    map.put("response_id", response_id);
                }
                getPresenter().postComments(map);
                break;
        }
    }

    @Override
    public void onGUAN_ZHU(String successful) {
        // The response value is stored as the follow flag, so showFollow treats "1" as followed;
        // no reload is made.
        bean.setIs_follow(successful);
        showFollow();
    }

    @Override
    public void onPostComments(String successful) {
        // Clears the text, the reply target and the hint, so the next send is a new comment.
        exComments.setText("");
        response_id = null;
        exComments.setHint(R.string.video_comment_hint);
        hideInputMethod(exComments);
        ToastUtils.showToast(context, R.string.video_comment_sent);
        loadDetails();
    }

    @Override
    public void onPostCollect(String successful) {
        // The response value becomes the collect flag and picks the toast; the reload then
        // refreshes the count and the icon.
        bean.setIs_collect(successful);
        ToastUtils.showToast(context, "1".equals(successful) ? R.string.collect_yes : R.string.video_collect_no);
        loadDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(FirstEvent event) {
        if ("5".equals(event.getMsg())) {
            if (isFullScreen) {
                setFullScreen(false);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The full-screen flag is also cleared, so the window does not stay full screen after this
        // screen closes.
        EventBus.getDefault().unregister(this);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onDestroyView();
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
}
