/*
 * Fills the personal-centre tab from four presenter requests made by load, which runs whenever the
 * tab is visible and resumed, and sends the user on to other screens from its entries. load reads
 * the signed-in user, keeps its id and token in params for later requests, and asks for the user
 * centre, the teaching list, the system-notice read state and the KeFuXinXi details. Each answer
 * has its own callback, which stores what later clicks need and fills its part of the screen. The
 * unread badge is recomputed from two of those answers together with the chat client's local
 * conversations whenever either answer arrives.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.selreren.tv.R;
import com.selreren.tv.bean.KeFuXinXiBean;
import com.selreren.tv.bean.TeachListBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.bean.UserCenterBean;
import com.selreren.tv.mvp.adapter.Mine.TeachListAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.im.ChatActivity;
import com.selreren.tv.mvp.presenter.Mine.MinePresenter;
import com.selreren.tv.mvp.view.Mine.IMineView;
import com.selreren.tv.util.CustomDialog;
import com.selreren.tv.util.SpSingleInstance;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * The 'mine' tab of MainActivity: the signed-in user's card and counts, the entries of the
 * personal centre, and the teaching records (a student's tutors, a teacher's students), each
 * opening a chat. Everything is reloaded whenever the tab comes back into view.
 */
public class MineFragment extends BaseFragment<IMineView, MinePresenter> implements IMineView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.mine_avatar)
    CircleImageView mineAvatar;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_sex)
    ImageView mineSex;
    @BindView(R.id.mine_state)
    TextView mineState;
    @BindView(R.id.mine_autograph)
    TextView mineAutograph;
    @BindView(R.id.mine_fans_count)
    TextView mineFansCount;
    @BindView(R.id.mine_follow_count)
    TextView mineFollowCount;
    @BindView(R.id.mine_news_unread)
    TextView mineNewsUnread;
    @BindView(R.id.mine_teacher)
    LinearLayout mineTeacher;
    @BindView(R.id.mine_teach_title)
    TextView mineTeachTitle;
    @BindView(R.id.mine_teach_list)
    EasyRecyclerView mineTeachList;

    private TeachListAdapter adapter;
    /**
     * Refreshed on each load; null means nobody is signed in and nothing is requested.
     */
    private UserBean userBean;
    /**
     * Latest user-centre answer; null until onGetUser, so a header tap does nothing before that.
     */
    private UserCenterBean userCenterBean;
    /**
     * Null until OnKeFuXinxi, so the mine_kefu entry does nothing before that answer.
     */
    private KeFuXinXiBean keFuXinXiBean;
    /** The has_read_message reply: "1" a system notice is unread, "2" none is. */
    private String isSystemMess = "2";
    /**
     * uid and token of the signed-in user, set by load and reused for the teaching-list requests
     * and as the base of each delete request.
     */
    private final Map<String, String> params = new HashMap<>();

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initUI() {
        // A tab has no back button.
        ivLeft.setVisibility(View.GONE);
        tvTitle.setText("我的");
        tvRight.setText("设置");
        mineTeachList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TeachListAdapter(context);
        mineTeachList.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                TeachListBean.ListBean item = adapter.getItem(position);
                // Opens a chat with the record's person, passing the signed-in user's type along
                // with the record's ids.
                startOtherNews(item.getHx_username(), item.getUsername(), userBean.getType(), item.getUser_id());
            }
        });
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                // A long press only asks first; returning true consumes it so no click follows.
                confirmDelete(adapter.getItem(position));
                return true;
            }
        });
    }

    /**
     * Nothing is loaded here; onResume and onHiddenChanged do it each time the tab comes into
     * view.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab is resumed with its activity too; it loads when it is shown instead.
        if (!isHidden()) {
            load();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab while resumed is the other way back into view; before resume, onResume
        // loads instead.
        if (!hidden && isResumed()) {
            load();
        }
    }

    private void load() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean == null) {
            // The screen then keeps whatever it showed before.
            return;
        }
        params.put("uid", userBean.getUser_id());
        params.put("token", userBean.getToken());
        // Type "2" gets the mine_teacher block and the 我的学生 title; any other type is titled 我的导师.
        mineTeacher.setVisibility("2".equals(userBean.getType()) ? View.VISIBLE : View.GONE);
        mineTeachTitle.setText("2".equals(userBean.getType()) ? "我的学生" : "我的导师");
        // Each of the four requests is answered in its own callback, and one failure does not stop
        // the others from being shown.
        getPresenter().getUserCenter(userBean.getUser_id(), userBean.getToken());
        getPresenter().getTeachList(params);
        getPresenter().getHasReadMessage(params);
        getPresenter().getKeFuXinXi(params);
    }

    @NonNull
    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(getApp());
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
    public void onGetUser(UserCenterBean bean) {
        userCenterBean = bean;
        mineName.setText(bean.getUsername());
        // The default avatar stands in both while loading and when the picture fails.
        Glide.with(this).load(bean.getImg()).placeholder(R.drawable.mine_default_avatar)
                .error(R.drawable.mine_default_avatar).dontAnimate().into(mineAvatar);
        if (TextUtils.isEmpty(bean.getSex())) {
            mineSex.setVisibility(View.GONE);
        } else {
            mineSex.setVisibility(View.VISIBLE);
            // Sex "1" gets the man icon; any other non-empty value gets the woman icon.
            mineSex.setImageResource("1".equals(bean.getSex()) ? R.drawable.gxb_man : R.drawable.gxb_woman);
        }
        // E.g. type "2" and user id 123 show "渴学导师  ID: 123".
        mineState.setText(("2".equals(bean.getType()) ? "渴学导师" : "普通会员") + "  ID: " + bean.getUser_id());
        mineAutograph.setText(TextUtils.isEmpty(bean.getAutograph()) ? "还没有个性签名" : bean.getAutograph());
        // Empty counts are shown as 0.
        mineFansCount.setText(TextUtils.isEmpty(bean.getFans_count()) ? "0" : bean.getFans_count());
        mineFollowCount.setText(TextUtils.isEmpty(bean.getFollow_count()) ? "0" : bean.getFollow_count());
    }

    @Override
    public void onTeachList(TeachListBean bean) {
        // The list is replaced on each answer; a null answer or list leaves it empty, which hides
        // both the title and the list.
        adapter.clear();
        if (bean != null && bean.getList() != null) {
            adapter.addAll(bean.getList());
        }
        mineTeachTitle.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        mineTeachList.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTeachListDel(String msg) {
        // An empty message falls back to 删除成功.
        ToastUtils.showToast(context, TextUtils.isEmpty(msg) ? "删除成功" : msg);
        // Only the teaching list is reloaded, not the whole tab.
        getPresenter().getTeachList(params);
    }

    @Override
    public void onHasReadMessage(String msg) {
        // Kept for the badge and passed on when the message entry is opened.
        isSystemMess = msg;
        showUnread();
    }

    @Override
    public void OnKeFuXinxi(KeFuXinXiBean bean) {
        keFuXinXiBean = bean;
        showUnread();
    }

    /** The message entry is marked while a system notice or any chat message is unread. */
    private void showUnread() {
        // Chat count wins: e.g. 3 unread chat messages show "3" even with an unread notice; with
        // none, a notice state of "1" shows 新.
        int count = unreadChatCount();
        if (count > 0) {
            mineNewsUnread.setText(String.valueOf(count));
            mineNewsUnread.setVisibility(View.VISIBLE);
        } else if ("1".equals(isSystemMess)) {
            mineNewsUnread.setText("新");
            mineNewsUnread.setVisibility(View.VISIBLE);
        } else {
            mineNewsUnread.setVisibility(View.GONE);
        }
    }

    private int unreadChatCount() {
        int count = 0;
        // Sums unread messages across every conversation the chat client holds locally.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    private void confirmDelete(final TeachListBean.ListBean item) {
        new CustomDialog.Builder(context)
                .setMessage("删除与" + item.getUsername() + "的教学记录?")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A copy, so the record id never stays in params for later requests.
                        Map<String, String> map = new HashMap<>(params);
                        map.put("id", item.getId());
                        getPresenter().teachListDel(map);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    private void open(int key) {
        // Used by the entries that need no extras.
        startActivity(getFragmentIntent(key));
    }

    @OnClick({R.id.tvRight, R.id.mine_header, R.id.mine_fans, R.id.mine_follow, R.id.mine_order,
            R.id.mine_address, R.id.mine_collect_video, R.id.mine_collect_goods, R.id.mine_news,
            R.id.mine_kefu, R.id.mine_wallet, R.id.mine_membership, R.id.mine_post, R.id.mine_learning,
            R.id.mine_scene, R.id.mine_recommender, R.id.mine_blacklist, R.id.mine_help,
            R.id.mine_set, R.id.mine_live_earnings, R.id.mine_teach_earnings, R.id.mine_students,
            R.id.mine_send_notice, R.id.mine_start_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_header:
                // The profile editor reads the user centre from the launch intent.
                if (userCenterBean != null) {
                    // The editor receives the latest user-centre answer as an extra.
                    startActivity(getFragmentIntent(8).putExtra("usercenterbean", userCenterBean));
                }
                break;
            case R.id.mine_fans:
                open(18);
                break;
            case R.id.mine_follow:
                open(19);
                break;
            case R.id.mine_order:
                startActivity(getFragmentIntent(98).putExtra("state", "0"));
                break;
            case R.id.mine_address:
                startReceiveAddress();
                break;
            case R.id.mine_collect_video:
                open(20);
                break;
            case R.id.mine_collect_goods:
                open(102);
                break;
            case R.id.mine_news:
                // The message screen gets the notice state and the chat count as they are now.
                startActivity(getFragmentIntent(32).putExtra("is_system_mess", isSystemMess)
                        .putExtra("message_con", unreadChatCount()));
                break;
            case R.id.mine_kefu:
                // Opens a chat with the account from the KeFuXinXi answer, its hx username as the
                // chat id.
                if (keFuXinXiBean != null) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("username", keFuXinXiBean.getUsername());
                    intent.putExtra("userId", keFuXinXiBean.getHx_username());
                    startActivity(intent);
                }
                break;
            case R.id.mine_wallet:
                open(100);
                break;
            case R.id.mine_membership:
                open(104);
                break;
            case R.id.mine_post:
                open(145);
                break;
            case R.id.mine_learning:
                open(40);
                break;
            case R.id.mine_scene:
                startActivity(getFragmentIntent(101).putExtra("type", "1"));
                break;
            case R.id.mine_recommender:
                open(17);
                break;
            case R.id.mine_blacklist:
                open(118);
                break;
            case R.id.mine_help:
                open(16);
                break;
            case R.id.tvRight:
            // The title-bar 设置 button and the settings entry open the same screen.
            case R.id.mine_set:
                open(9);
                break;
            case R.id.mine_start_live:
                open(25);
                break;
            case R.id.mine_live_earnings:
                open(112);
                break;
            case R.id.mine_teach_earnings:
                open(113);
                break;
            case R.id.mine_students:
                open(114);
                break;
            case R.id.mine_send_notice:
                open(117);
                break;
        }
    }
}
