/*
 * The viewer side of a live room. initData asks RoomPresenter to load the room by uid. The reply
 * arrives at enterRoom, which stores it, fills the header, adds the chat, and, when there is a
 * live to join, starts the entry, coin and earnings requests. playUrl, also reached through
 * IRoomView, starts or explains the stream. Once onEnterLive arrives, the viewer list is fetched.
 * Every in-room request is built by roomMap from the stored room, so none can go out before the
 * room has arrived; onClick and onGift check for it. leave is guarded so the exit is sent only
 * once.
 */
package com.selreren.tv.mvp.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.king.base.util.ToastUtils;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.selreren.tv.R;
import com.selreren.tv.bean.AnchorBean;
import com.selreren.tv.bean.GETMONEYBean;
import com.selreren.tv.bean.GiftBeans;
import com.selreren.tv.bean.HeadImageBean;
import com.selreren.tv.bean.IntoBean;
import com.selreren.tv.bean.ReportWhyBean;
import com.selreren.tv.bean.Room;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.bean.UserCenterBean;
import com.selreren.tv.mvp.adapter.AnchorAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.RoomPresenter;
import com.selreren.tv.mvp.presenter.play.PlayPresenter;
import com.selreren.tv.mvp.view.IRoomView;
import com.selreren.tv.mvp.view.play.IPlayView;
import com.selreren.tv.util.SpSingleInstance;
import com.selreren.tv.view.live.GiftDialogFrament;
import com.selreren.tv.view.live.IntoDialogFragment;
import com.selreren.tv.view.live.NewsChatDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * A live room watched by a viewer, opened with the anchor's user id. It loads the room, plays its
 * stream, enters it on the backend, shows the anchor, the viewers and the chat, and offers the
 * anchor's or a viewer's card, follow, gifts, a private message and a report. Leaving tells the
 * backend. RoomPresenter loads the room; PlayPresenter makes the in-room calls.
 */
public class RoomFragment extends BaseFragment<IRoomView, RoomPresenter>
        implements IRoomView, IPlayView, GiftDialogFrament.GiftListener, ChatFragment.OnGiftListener {

    @BindView(R.id.vtv)
    PLVideoTextureView vtv;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.tvViewers)
    TextView tvViewers;
    @BindView(R.id.tvEarnings)
    TextView tvEarnings;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.rvViewers)
    RecyclerView rvViewers;

    /**
     * The anchor's user id from the arguments. It is used to load the room and is passed on when
     * switching to full screen.
     */
    protected String uid;
    /**
     * An optional cover given in the arguments. When it is empty, enterRoom uses the room's
     * thumbnail instead.
     */
    protected String cover;
    /**
     * Null until enterRoom. roomMap dereferences it, so every in-room request waits for it.
     */
    protected Room room;
    private UserBean userBean;
    /**
     * A second presenter, attached in initUI and detached in onDestroyView. Its replies arrive
     * through the IPlayView methods.
     */
    private PlayPresenter playPresenter;
    private AnchorAdapter anchorAdapter;
    /**
     * Created by the first enterRoom only, so a repeated room reply adds no second chat.
     */
    private ChatFragment chatFragment;
    /**
     * The open gift dialog, kept so onGetmoney can update its coin count. giftDate clears it.
     */
    private GiftDialogFrament giftDialog;
    /**
     * The viewer's coins, "0" until onGetmoney. The gift dialog starts with this value.
     */
    private String money = "0";
    /**
     * The anchor's earnings from onGetgetmoney, shown on the anchor's card only.
     */
    private String earnings;
    /**
     * Mirrors the list given to the avatar adapter, so a tapped position maps to a viewer. It is
     * never null.
     */
    private List<HeadImageBean.ListBean> viewers = new ArrayList<>();
    /**
     * The user id of the latest follow request, so onGUAN_ZHU can tell whether it concerned the
     * anchor.
     */
    private String followed;
    /**
     * Makes leave send the exit only once, whether switchScreen or onDestroyView calls it first.
     */
    private boolean left;

    public static RoomFragment newInstance(String uid) {
        Bundle args = new Bundle();
        // Only the uid is set here, so key_cover is missing unless the caller adds it.
        args.putString("key_uid", uid);
        RoomFragment fragment = new RoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_room;
    }

    @Override
    public void initUI() {
        uid = getArguments().getString("key_uid");
        cover = getArguments().getString("key_cover");
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(context).load(cover).centerCrop().into(ivCover);
        }
        anchorAdapter = new AnchorAdapter(R.layout.item_anchor_avatar);
        rvViewers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvViewers.setAdapter(anchorAdapter);
        // Each avatar gets its click listener when attached. Its position is looked up at click
        // time, so recycled views map to the current item.
        rvViewers.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                // A viewer's avatar opens that viewer's card.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = rvViewers.getChildAdapterPosition(view);
                        // This guards against a position of -1 for a view not bound to an item,
                        // and against a list out of step with the adapter.
                        if (position >= 0 && position < viewers.size()) {
                            showCard(viewers.get(position).getUser_id());
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        vtv.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Cover and status stay over the video until the first frame is drawn.
                if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
                    ivCover.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.GONE);
                }
            }
        });
        vtv.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int code) {
                showStatus("播放失败");
                return true;
            }
        });
        // The views are built by this point, so the IPlayView callbacks can use them.
        playPresenter = new PlayPresenter(getApp());
        playPresenter.attachView(this);
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // The reply comes back through enterRoom and playUrl.
        getPresenter().enterRoom(uid);
    }

    @Override
    public RoomPresenter createPresenter() {
        return new RoomPresenter(getApp());
    }

    /**
     * uid and token of the signed-in user, with the room's live_id and its anchor as user_id.
     */
    private Map<String, String> roomMap() {
        // A fresh map each time lets callers add or overwrite keys, as showCard does with user_id,
        // without affecting other requests.
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        map.put("live_id", room.getLive_id());
        map.put("user_id", room.getUid());
        return map;
    }

    @Override
    public void enterRoom(Room bean) {
        room = bean;
        tvNick.setText(room.getNick());
        // The room's own viewer count, used until the viewer list replaces it.
        tvViewers.setText(getString(R.string.live_viewers, room.getView()));
        Glide.with(context).load(room.getAvatar()).placeholder(R.drawable.mine_default_avatar).dontAnimate().into(ivAvatar);
        // With no cover in the arguments, the room's thumbnail is used and kept for the
        // full-screen switch.
        if (TextUtils.isEmpty(cover)) {
            cover = room.getThumb();
            Glide.with(context).load(cover).centerCrop().into(ivCover);
        }
        if (chatFragment == null) {
            chatFragment = ChatFragment.newInstance(room.getRoom_id());
            replaceChildFragment(R.id.chat_content, chatFragment);
        }
        if (TextUtils.isEmpty(room.getLive_id())) {
            return;   // off air: playUrl shows the status, there is no live to enter
        }
        // Entering replies through onEnterLive, which then loads the viewers. The coin and
        // earnings replies fill the gift dialog and the earnings label.
        playPresenter.getEnter_live_room(roomMap());
        playPresenter.get_money(roomMap());
        playPresenter.get_get_money(roomMap());
    }

    @Override
    public void playUrl(String url) {
        // An empty address means the anchor is not live, so a status is shown instead of playing.
        if (TextUtils.isEmpty(url)) {
            showStatus("主播暂未开播");
            return;
        }
        vtv.setVideoPath(url);
        vtv.start();
    }

    private void showStatus(String text) {
        tvStatus.setText(text);
        tvStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        vtv.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is restarted only when the room has a play address. Before the room arrives or
        // while it is off air, there is nothing to resume.
        if (room != null && !TextUtils.isEmpty(room.getPlay_address())) {
            vtv.start();
        }
    }

    @Override
    public void onDestroyView() {
        // The exit is sent while playPresenter is still attached; detaching comes after it.
        vtv.stopPlayback();
        leave();
        playPresenter.detachView(false);
        super.onDestroyView();
    }

    /**
     * Tells the backend, once, that this viewer has left the room.
     */
    protected void leave() {
        if (!left && room != null) {
            left = true;
            playPresenter.getOut_live(roomMap());
        }
    }

    @OnClick({R.id.ivBack, R.id.tvFullScreen, R.id.ivAvatar, R.id.tvFollow, R.id.tvNews, R.id.tvReport})
    public void onClick(View view) {
        // Back works even before the room loads, while the other buttons need the room to build
        // their requests.
        if (view.getId() == R.id.ivBack) {
            finish();
            return;
        }
        if (room == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvFullScreen:
                switchScreen();
                break;
            case R.id.ivAvatar:
                showCard(room.getUid());
                break;
            case R.id.tvFollow:
                follow(room.getUid());
                break;
            case R.id.tvNews:
                openNews(room.getHx_username());
                break;
            case R.id.tvReport:
                playPresenter.getReportWhy(roomMap());
                break;
        }
    }

    /**
     * Leaves this room and opens it again in full screen (key 6).
     */
    protected void switchScreen() {
        // The exit is sent before the full-screen room is started. left then stops onDestroyView
        // from sending it again.
        leave();
        startActivity(getFragmentIntent(6).putExtra("key_uid", uid).putExtra("key_cover", cover));
        finish();
    }

    private void showCard(String userId) {
        Map<String, String> map = roomMap();
        // The card is for userId, so it overwrites the anchor id roomMap put there.
        map.put("user_id", userId);
        playPresenter.getOtherUser(map);
    }

    private void follow(String userId) {
        // Remembered so the reply can tell a follow of the anchor from one of a viewer.
        followed = userId;
        Map<String, String> map = roomMap();
        // The followed user goes in user_id2, while user_id stays the anchor.
        map.put("user_id2", userId);
        playPresenter.getGUAN_ZHU(map);
    }

    /**
     * Private chat with a chat account (the anchor's or a viewer's).
     */
    private void openNews(String hxUsername) {
        AnchorBean anchorBean = new AnchorBean();
        anchorBean.setAnchorId(hxUsername);
        Bundle args = new Bundle();
        args.putSerializable("anchor", anchorBean);
        args.putBoolean("isNormalStyle", true);
        args.putInt("is_admin", 2);
        NewsChatDialogFragment dialog = new NewsChatDialogFragment();
        dialog.setArguments(args);
        dialog.show(getActivity().getFragmentManager(), "news_chat");
    }

    @Override
    public void onGift() {
        if (room != null) {
            playPresenter.getGiftlist(roomMap());
        }
    }

    @Override
    public void onEnterLive(IntoBean intoBean) {
        playPresenter.getHeadImg(roomMap());   // once in, this viewer is among them
        // An is_follow of "2" shows the button as followed; any other value shows 关注.
        tvFollow.setText("2".equals(intoBean.getIs_follow()) ? "已关注" : "关注");
        if (chatFragment != null) {
            chatFragment.setTips(intoBean.getPrompt());
        }
    }

    @Override
    public void onGetHeadImgList(HeadImageBean bean) {
        // viewers never becomes null. A reply without a list leaves the count from the room in
        // place.
        viewers = bean.getList() == null ? new ArrayList<HeadImageBean.ListBean>() : bean.getList();
        anchorAdapter.setNewData(bean.getList());
        if (bean.getList() != null) {
            tvViewers.setText(getString(R.string.live_viewers, String.valueOf(bean.getList().size())));
        }
    }

    @Override
    public void onGetmoney(GETMONEYBean bean) {
        // An open gift dialog gets the new coin count at once; otherwise it is used when the next
        // dialog opens.
        money = bean.getMoney();
        if (giftDialog != null) {
            giftDialog.setDimendsCountText(money);
        }
    }

    @Override
    public void onGetgetmoney(String data) {
        earnings = data;
        tvEarnings.setText(getString(R.string.live_earnings_count, data));
    }

    @Override
    public void onGUAN_ZHU(String code) {
        // For example, following the anchor with a reply of "1" turns the button to 已关注. Following
        // a viewer only shows a toast.
        if (room.getUid().equals(followed)) {
            tvFollow.setText("1".equals(code) ? "已关注" : "关注");
        } else {
            ToastUtils.showToast(context, "1".equals(code) ? "已关注" : "已取消关注");
        }
    }

    /**
     * The card of the anchor or of a viewer. "收益" is the anchor's earnings loaded with the room.
     */
    @Override
    public void onOtherUser(final UserCenterBean user) {
        Bundle args = new Bundle();
        args.putString("peson_sex", user.getSex());
        args.putString("icon", user.getImg());
        args.putString("nickname", user.getUsername());
        args.putString("userid", "ID:" + user.getUser_id());
        args.putString("autograph", user.getAutograph());
        args.putString("guanzhu_count", user.getFollow_count());
        args.putString("fans_count", user.getFans_count());
        args.putString("shongchu_count", user.getGive_count());
        // Only the anchor's card shows earnings; a viewer's card gets an empty string.
        args.putString("shouyi_count", user.getUser_id().equals(room.getUid()) ? earnings : "");
        IntoDialogFragment card = new IntoDialogFragment();
        card.setArguments(args);
        card.setclickListener(new IntoDialogFragment.OnOnclickListener() {
            @Override
            public void onOtherHome() {
                startOtherHome(user.getUser_id());
            }

            @Override
            public void onATi() {
                if (chatFragment != null) {
                    chatFragment.atUser(user.getUsername());
                }
            }

            @Override
            public void onNews() {
                openNews(user.getHx_username());
            }

            @Override
            public void onFollow() {
                follow(user.getUser_id());
            }
        });
        card.show(getActivity().getFragmentManager(), "user_card");
    }

    @Override
    public void onReportWhy(final List<ReportWhyBean> reasons) {
        // With no reasons there is nothing to choose, so no dialog opens.
        if (reasons == null || reasons.isEmpty()) {
            return;
        }
        String[] names = new String[reasons.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = reasons.get(i).getName();
        }
        new AlertDialog.Builder(context).setTitle("举报").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> map = roomMap();
                // which indexes reasons in the same order as names, so the chosen name is the one
                // reported.
                map.put("why", reasons.get(which).getName());
                playPresenter.getReport(map);
            }
        }).show();
    }

    @Override
    public void onReport(String data) {
        ToastUtils.showToast(context, TextUtils.isEmpty(data) ? "举报成功" : data);
    }

    /**
     * The gift dialog shows the gifts and the coins held; the arguments must be set before it is
     * shown.
     */
    @Override
    public void onGetGiftList(ArrayList<GiftBeans> list) {
        Bundle args = new Bundle();
        // A null list becomes an empty one so the dialog still opens.
        args.putParcelableArrayList("gift_list", list == null ? new ArrayList<GiftBeans>() : list);
        // An empty coin value shows as "0".
        args.putString("ACCOUNTS", TextUtils.isEmpty(money) ? "0" : money);
        giftDialog = new GiftDialogFrament();
        giftDialog.setArguments(args);
        // The dialog calls back through songli, giftDate and startMoney.
        giftDialog.setGiftListener(this);
        giftDialog.show(getActivity().getFragmentManager(), "gift");
    }

    @Override
    public void songli(GiftBeans bean) {
        Map<String, String> map = roomMap();
        // The gift goes to the room and anchor that roomMap names.
        map.put("gift_id", bean.getId());
        playPresenter.songli(map);
    }

    /**
     * A one-off gift closes the dialog before it is sent.
     */
    @Override
    public void giftDate() {
        // With the field cleared, onGetmoney no longer updates a dialog that has closed.
        giftDialog = null;
    }

    @Override
    public void startMoney() {
        startActivity(getFragmentIntent(100));
    }

    /**
     * After a gift the coins held and the anchor's earnings have changed.
     */
    @Override
    public void onSongLi(String data) {
        ToastUtils.showToast(context, TextUtils.isEmpty(data) ? "赠送成功" : data);
        // The coin reply also updates an open gift dialog through onGetmoney.
        playPresenter.get_money(roomMap());
        playPresenter.get_get_money(roomMap());
    }

    @Override
    public void onEndLive(String data) {
        // The out_live reply needs nothing on screen: the room is being left.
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
