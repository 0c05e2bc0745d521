/*
 * Shows another user's profile page and drives its actions through OtherPresenter, whose results
 * come back through the IOtherView callbacks. initData builds a shared request map from the stored
 * login and the profile's user_id, then asks for the profile. onOtherUser fills the header, picks
 * which child list goes into the frame and keeps the StudioCenterBean. Several click handlers read
 * that bean, so they rely on the profile having arrived. Follow, message, block, report and
 * live-room actions each send a request, and a callback may send the next one, such as fee lookup,
 * then order setup, then payment.
 */
package com.selreren.tv.mvp.fragment.Other;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.LookLiveBean;
import com.selreren.tv.bean.ReportWhyBean;
import com.selreren.tv.bean.StudioCenterBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.fragment.Mine.DsTutorStoreFragment;
import com.selreren.tv.mvp.fragment.Mine.DsTutorVideoFragment;
import com.selreren.tv.mvp.fragment.MoreDialogFragment;
import com.selreren.tv.mvp.presenter.Other.OtherPresenter;
import com.selreren.tv.mvp.view.Other.IOtherView;
import com.selreren.tv.util.CustomDialog;
import com.selreren.tv.util.SpSingleInstance;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.king.base.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * 他人主页
 */
public class OtherHomeFragment extends BaseFragment<IOtherView, OtherPresenter> implements IOtherView {
    @BindView(R.id.details)
    RelativeLayout details;
    @BindView(R.id.peson_gengduo)
    ImageView pesonGengduo;
    @BindView(R.id.peson_left)
    ImageView pesonLeft;

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.peson_con)
    TextView pesonCon;
    @BindView(R.id.peson_id)
    TextView pesonId;
    @BindView(R.id.peson_autograph)
    TextView pesonAutograph;
    @BindView(R.id.otherhome_sx)
    TextView otherhomeSx;
    @BindView(R.id.otherhome_gz)
    TextView otherhomeGz;
    @BindView(R.id.fl_zb)
    FrameLayout flZb;
    @BindView(R.id.peson_mark)
    TextView pesonMark;
    @BindView(R.id.peson_biaozhi)
    ImageView pesonBiaozhi;
    @BindView(R.id.peson_biaozhitext)
    TextView pesonBiaozhitext;
    @BindView(R.id.activity_lv_img1)
    CircleImageView activity_lv_img1;
    @BindView(R.id.activity_lv_img2)
    CircleImageView activity_lv_img2;
    @BindView(R.id.activity_lv_img3)
    CircleImageView activity_lv_img3;
    @BindView(R.id.relativeLayout2)
    RelativeLayout relativeLayout2;
    @BindView(R.id.peson_sex)
    ImageView pesonSex;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.btn_gz_count)
    TextView btnGzCount;
    @BindView(R.id.btn_gz)
    TextView btnGz;
    @BindView(R.id.btn_sp_count)
    TextView btnSpCount;
    @BindView(R.id.btn_sp)
    TextView btnSp;
    @BindView(R.id.btn_zb_count)
    TextView btnZbCount;
    @BindView(R.id.btn_zb)
    TextView btnZb;
    @BindView(R.id.btn_fs_count)
    TextView btnFsCount;
    @BindView(R.id.btn_fs)
    TextView btnFs;
    @BindView(R.id.tvGXB)
    RelativeLayout tvGXB;
    @BindView(R.id.other_zb)
    ImageView otherZb;
    @BindView(R.id.fl_sp)
    FrameLayout flSp;
    @BindView(R.id.edit_account)
    RelativeLayout editAccount;
    @BindView(R.id.otherhome_hysj)
    TextView otherhomeHysj;

    /**
     * Id of the profile being shown. newInstance sets it, and initData reads it again from the
     * arguments.
     */
    private String user_id;
    @BindView(R.id.frame)
    FrameLayout frame;
    /**
     * Live-room data from the latest profile response. openLive reads it, and the button that
     * calls openLive is visible only when the profile reports is_live "1".
     */
    StudioCenterBean.LiveBean liveBean;

    //声明对象
    private UserBean userBean;
    /**
     * Latest profile response, null until onOtherUser runs. onShield writes the new block state
     * back into it, so the more dialog gets the current state the next time it opens.
     */
    private StudioCenterBean userCenterBean;
    /**
     * Request parameters shared by the profile, block, report, live, fee and order requests.
     * initData seeds uid, token and user_id. Later actions add or overwrite keys (type, why,
     * live_id, and user_id, which openLive sets to the room owner), and nothing here removes them,
     * so each request sends whatever has built up.
     */
    private HashMap<String, String> map;
    private MoreDialogFragment moreDialogFragment;
    /**
     * Price from ongetTeacFee, held until the order callback passes it to startPay.
     */
    private String fee;
    private String is_vip;
    /**
     * Created only for profiles whose type is "2". The live tab button reuses this instance rather
     * than building a new one.
     */
    private DsTutorStoreFragment dsTutorStoreFragment;
    /**
     * Room description built by openLive and kept in a field because onISLive and the dialog in
     * showrompt read it after their requests return.
     */
    private LookLiveBean itemBean;


    public OtherHomeFragment() {
    }

    /**
     * user_id also goes into the arguments, so a recreated screen reads it back in initData; every
     * request and child list below reads the field.
     */
    public static OtherHomeFragment newInstance(String user_id) {
        Bundle args = new Bundle();
        OtherHomeFragment fragment = new OtherHomeFragment();
        fragment.user_id = user_id;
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
    public int getRootViewId() {
        return R.layout.activity_otherhome;
    }

    @Override
    public void initUI() {
        moreDialogFragment = new MoreDialogFragment();
        // Each callback writes into the shared map and sends it, so they need initData to have
        // created the map first.
        moreDialogFragment.setMyOtherClickListener(new MoreDialogFragment.OnMyOtherClickListener() {
            @Override
            public void ShieldOrDissShield() {
                map.put("user_id", user_id);
                getPresenter().getShield(map);
            }

            @Override
            public void ReportWhy() {
                // type "2" stays in the shared map after this call and is sent with every later
                // request that uses map.
                map.put("type", "2");
                getPresenter().getReportWhy(map);
            }

            @Override
            public void Report(String why) {
                map.put("user_id", user_id); //被举报人的id
                map.put("why", why);
                getPresenter().getReport(map);
            }
        });


    }

    @Override
    public void initData() {
        // A new map on each call drops keys left behind by earlier actions.
        map = new HashMap<>();
        user_id = getArguments().getString("user_id");
        // The signed-in user supplies uid and token here. Its type and chat credentials are also
        // read later for permission checks and chat login.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        map.put("user_id", user_id);
        getPresenter().getGET_OTHER(map);
    }

    @NonNull
    @Override
    public OtherPresenter createPresenter() {
        return new OtherPresenter(getApp());
    }

    @OnClick({R.id.other_zb, R.id.otherhome_hysj, R.id.peson_left, R.id.peson_gengduo, R.id.tvGXB, R.id.btn_zb, R.id.btn_sp, R.id.btn_gz, R.id.btn_fs, R.id.otherhome_gz, R.id.otherhome_sx,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.other_zb:
                openLive();
                break;
            case R.id.peson_left:
                finish();
                break;
            case R.id.peson_gengduo:
                moreDialogFragment.show(getFragmentManager(), "moreDialog");
                // The dialog gets the block state from the last profile response, so this button
                // needs onOtherUser to have run first.
                moreDialogFragment.initData(userCenterBean.getShield());
                break;
            case R.id.tvGXB:
                startGXB(user_id);
                break;
            case R.id.btn_zb://直播
                // Reuses the store list built in onOtherUser, which exists only when the profile
                // type is "2".
                replaceChildFragment(R.id.frame, dsTutorStoreFragment);
                break;
            case R.id.btn_sp://视频
                // The video, follow and fans tabs build a fresh child fragment on each click.
                replaceChildFragment(R.id.frame, DsTutorVideoFragment.newInstance("2", user_id));
                break;
            case R.id.btn_gz://关注
                replaceChildFragment(R.id.frame, OtherFollowFragment.newInstance(user_id));
                break;
            case R.id.btn_fs://粉丝
                replaceChildFragment(R.id.frame, OtherFansFragment.newInstance(user_id));
                break;
            case R.id.otherhome_gz://关注 取消关注
                // A separate map is used here, so the follow request carries only uid, token and
                // user_id2, not the keys built up in the shared map.
                HashMap<String, String> gzMap = new HashMap<>();
                gzMap.put("uid", userBean.getUser_id());
                gzMap.put("token", userBean.getToken());
                gzMap.put("user_id2", user_id);
                getPresenter().postFollow(gzMap);
                break;
            case R.id.otherhome_sx://私信
                //教师没有私信权限
                if ("2".equals(userBean.getType())) {
                    ToastUtils.showToast(getContext(), "教师没有聊天权限");
                } else {
                    // Other viewers send their own map to check whether messaging this user is
                    // allowed; onCheckTeach handles the answer.
                    HashMap<String, String> gzsxMap = new HashMap<>();
                    gzsxMap.put("uid", userBean.getUser_id());
                    gzsxMap.put("token", userBean.getToken());
                    gzsxMap.put("user_id", user_id);
                    getPresenter().getCheckTeach(gzsxMap);
                }

                break;
            case R.id.otherhome_hysj:
                // Reads the profile response, so this needs onOtherUser to have run.
                startMembershhipUpgradeTow(userCenterBean.getUser_id());
                break;
        }
    }

    /**
     * 进入 直播间
     */
    private void openLive() {
        // Copies the room fields from liveBean, and the owner's name, sex, ids and follow state
        // from the profile. Fields with no source here are set to empty strings.
        itemBean = new LookLiveBean();
        itemBean.setLive_id(liveBean.getLive_id());//直播ID
        itemBean.setPlay_address(liveBean.getPlay_address());
        itemBean.setUser_id(liveBean.getUser_id());
        itemBean.setPlay_img(liveBean.getPlay_img());//视频封面
        itemBean.setTitle(liveBean.getTitle());
        itemBean.setUrl("");
        itemBean.setIntime(liveBean.getIntime());
        itemBean.setRoom_id(liveBean.getRoom_id());
        itemBean.setDate(liveBean.getDate());
        itemBean.setImg(liveBean.getPlay_img());
        itemBean.setSex(userCenterBean.getSex());
        itemBean.setUsername(userCenterBean.getUsername());
        itemBean.setId(userCenterBean.getId());
        itemBean.setHx_username(userCenterBean.getHx_username());
        itemBean.setGrade("");
        itemBean.setProvince("");
        itemBean.setCity("");
        itemBean.setZan(liveBean.getZan());
        itemBean.setMoney("");
        itemBean.setGet_money("");
        itemBean.setIs_follow(userCenterBean.getIs_follow());
        itemBean.setQiniu_room_name(liveBean.getQiniu_room_name());//房间名
        itemBean.setQiniu_token(liveBean.getQiniu_token());


        // These puts overwrite user_id in the shared map with the room owner's id and add live_id.
        // Both stay in the map for any later request that sends it.
        map.put("user_id", liveBean.getUser_id());
        map.put("live_id", liveBean.getLive_id());
        // 获取直播间开播情况
        getPresenter().getIS_no_live(map);
    }

    @Override
    //他人主页
    public void onOtherUser(StudioCenterBean bean) {
        userCenterBean = bean;
        btnZbCount.setText(userCenterBean.getLive_count());
        btnSpCount.setText(userCenterBean.getVideo_count());
        btnFsCount.setText(userCenterBean.getFans_count());
        btnGzCount.setText(userCenterBean.getFollow_count());
        liveBean = bean.getLive();

        // Only "1" shows the followed label; any other value shows the follow label.
        otherhomeGz.setText(bean.getIs_follow().equals("1") ? "已关注" : "关注");
        if ("1".equals(bean.getIs_live())) {
            otherZb.setVisibility(View.VISIBLE);
        } else {
            otherZb.setVisibility(View.GONE);
        }

        pesonCon.setText(userCenterBean.getUsername());
        pesonId.setText("ID: " + userCenterBean.getId());
        pesonAutograph.setText(userCenterBean.getAutograph().equals("") ? "名师还未设置个性签名" : userCenterBean.getAutograph());
        // Sex "1" and "2" each pick an icon. Any other non-empty value leaves the icon visible
        // with whatever image it already had. Empty makes it invisible but keeps its space.
        if (!userCenterBean.getSex().isEmpty()) {
            pesonSex.setVisibility(View.VISIBLE);
            if (userCenterBean.getSex().equals("1")) {
                pesonSex.setImageResource(R.drawable.gxb_man);
            } else if (userCenterBean.getSex().equals("2")) {
                pesonSex.setImageResource(R.drawable.gxb_woman);
            }
        } else {
            pesonSex.setVisibility(View.INVISIBLE);
        }


        Glide.with(context).load(userCenterBean.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(icon);

        // Profiles of type "2" get the top-list avatars, rating, badge and store list. Other types
        // get the follow list, and the rating, video, live and badge parts are hidden.
        if ("2".equals(userCenterBean.getType())) {
            // Avatars fill from the right. With 3 or more entries the first three go into slots 1
            // to 3. With 2 entries they go into slots 2 and 3 and slot 1 is hidden. With 1 entry
            // it goes into slot 3 and the other two are hidden. An empty list leaves all three
            // slots as they were.
            if (userCenterBean.getTop().size() > 0) {
                if (userCenterBean.getTop().size() >= 3) {
                    Glide.with(this).load(userCenterBean.getTop().get(0).getImg()).into(activity_lv_img1);
                    Glide.with(this).load(userCenterBean.getTop().get(1).getImg()).into(activity_lv_img2);
                    Glide.with(this).load(userCenterBean.getTop().get(2).getImg()).into(activity_lv_img3);
                    activity_lv_img1.setVisibility(View.VISIBLE);
                    activity_lv_img2.setVisibility(View.VISIBLE);
                    activity_lv_img3.setVisibility(View.VISIBLE);
                } else if (userCenterBean.getTop().size() == 2) {
                    Glide.with(this).load(userCenterBean.getTop().get(0).getImg()).into(activity_lv_img2);
                    Glide.with(this).load(userCenterBean.getTop().get(1).getImg()).into(activity_lv_img3);
                    activity_lv_img1.setVisibility(View.GONE);
                    activity_lv_img2.setVisibility(View.VISIBLE);
                    activity_lv_img3.setVisibility(View.VISIBLE);
                } else if (userCenterBean.getTop().size() == 1) {
                    Glide.with(this).load(userCenterBean.getTop().get(0).getImg()).into(activity_lv_img3);

                    activity_lv_img1.setVisibility(View.GONE);
                    activity_lv_img2.setVisibility(View.GONE);
                    activity_lv_img3.setVisibility(View.VISIBLE);
                }
            }

            pesonMark.setText("评分 " + userCenterBean.getMark());

            //是否认证名师 2 认证名师
            if ("2".equals(userCenterBean.getAuth())) {
                pesonBiaozhi.setVisibility(View.VISIBLE);
                pesonBiaozhitext.setText("认证导师");
            } else {
                pesonBiaozhi.setVisibility(View.GONE);
                pesonBiaozhitext.setVisibility(View.GONE);
            }
            //同类型用户隐藏私信
            if (userBean.getType().equals(userCenterBean.getType())) {
                otherhomeSx.setVisibility(View.GONE);
            }

            //是否是会员
            is_vip = userCenterBean.getIs_vip();
            // The store list gets this viewer's VIP state and the profile's name. When it calls
            // tovipChongzhi, showisNoVip offers the upgrade page.
            dsTutorStoreFragment = DsTutorStoreFragment.newInstance("2", user_id, is_vip, userCenterBean.getUsername());
            dsTutorStoreFragment.setNoVipOnclick(new DsTutorStoreFragment.noVipOnclick() {
                @Override
                public void tovipChongzhi() {
                    //没有会员权限
                    showisNoVip();
                }
            });

            // The store list is the default child shown in the frame for type "2" profiles.
            replaceChildFragment(R.id.frame, dsTutorStoreFragment);
        } else {
            // A viewer of type "2" gets neither the message button nor the upgrade button on a
            // profile of another type.
            if ("2".equals(userBean.getType())) {
                otherhomeSx.setVisibility(View.GONE);
                otherhomeHysj.setVisibility(View.GONE);
            }
            pesonMark.setVisibility(View.GONE);
            flSp.setVisibility(View.GONE);
            flZb.setVisibility(View.GONE);
            replaceChildFragment(R.id.frame, OtherFollowFragment.newInstance(user_id));
            pesonBiaozhi.setVisibility(View.GONE);
            pesonBiaozhitext.setVisibility(View.GONE);
        }
        // Hidden after every profile load, whatever the profile type.
        tvGXB.setVisibility(View.GONE);
    }

    @Override
    //关注1 否则取消
    public void onPostFollow(String data) {
        // "1" means now followed; any other value is treated as unfollowed, for both the toast and
        // the button label.
        ToastUtils.showToast(getContext(), data.equals("1") ? "关注成功" : "取消成功");
        otherhomeGz.setText(data.equals("1") ? "已关注" : "关注");
    }

    @Override
    // 私信权限检测
    //   1、3 私信  2 跳到支付页面
    public void onCheckTeach(String data) {
        // Answers "1" and "3" open chat with the profile's chat name. "2" starts the paid path:
        // fee lookup, then order setup in ongetTeacFee, then payment in onsetupTeachOrder. Any
        // other answer does nothing.
        if ("1".equals(data)) {
            startOtherNews(userCenterBean.getHx_username(), userCenterBean.getUsername(), userBean.getType(), userCenterBean.getUser_id());
        } else if ("2".equals(data)) {
            //获取价格
            getPresenter().getTeacFee(map);
        } else if ("3".equals(data)) {
            startOtherNews(userCenterBean.getHx_username(), userCenterBean.getUsername(), userBean.getType(), userCenterBean.getUser_id());
        }
    }

    @Override
    //支付
    public void onsetupTeachOrder(String data) {
        // fee was stored by ongetTeacFee before the order request was sent, so startPay gets the
        // price fetched for this order, along with the fixed argument 2.
        startPay(data, fee, 2);
    }

    @Override
    public void ongetTeacFee(String data) {
        // The fee must be stored before the order request goes out, since the order callback reads
        // it.
        fee = data;
        getPresenter().getsetupTeachOrder(map);
    }

    @Override
    // 返回举报原因
    public void onReportWhy(List<ReportWhyBean> data) {
        moreDialogFragment.setReportWhyBeanList(data);
    }

    @Override
    //拉黑
    public void onShield(String data) {
        // Result "1" means unblocked and "2" means blocked. The state is written back into the
        // profile so that the next dialog open gets it. Any other result only closes the dialog.
        if ("1".equals(data)) {
            userCenterBean.setShield("1");
            ToastUtils.showToast(getContext().getApplicationContext(), "取消拉黑成功");
        } else if ("2".equals(data)) {
            userCenterBean.setShield("2");
            ToastUtils.showToast(getContext().getApplicationContext(), "拉黑成功");
        }
        moreDialogFragment.dismiss();
    }

    @Override
    //举报结果
    public void onReport(String data) {
        ToastUtils.showToast(getContext().getApplicationContext(), data);
        moreDialogFragment.dismiss();
    }

    @Override
    // 直播间开播情况
    public void onCheckIntoLive(String data) {
        // "ok" goes on to the room check with the same map. Any other text is shown in a dialog
        // whose confirm button opens the upgrade page for the room owner.
        if ("ok".equals(data)) {
            //直播间 是否开播
            getPresenter().getIS_no_live(map);
        } else {
            showrompt(data);
        }
    }
    //直播间是否存在
    @Override
    public void onISLive(String data) {
        // Any result other than "ok" leaves the user on this page with no message. If the chat
        // login fails, onError does nothing, so the room is not entered.
        if (data.equals("ok")) {
            // The room is entered at once when the EMClient connection exists, else once the
            // login succeeds.
            if (EMClient.getInstance().isConnected()) {
                LookLive(itemBean);
            }else {
                // Logs in with the signed-in user's stored chat username and password.
                EMClient.getInstance().login(userBean.getHx_username(), userBean.getHx_password(), new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        LookLive(itemBean);
                    }

                    @Override
                    public void onError(int code, String message) {

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
            }

        }
    }

    /**
     * 直播间对话框
     *
     * @param mess
     */
    private void showrompt(String mess) {

        // The confirm button reads itemBean, so this dialog needs openLive to have built itemBean
        // first.
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(mess);

        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startMembershhipUpgradeTow(itemBean.getUser_id());
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();

    }

    /**
     * 提示是否是会员对话框
     */
    private void showisNoVip() {

        // Opened from the store list's callback. Its confirm button opens the upgrade page for the
        // profile's user id.
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("您还不是该导师会员,请升级");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startMembershhipUpgradeTow(userCenterBean.getUser_id());
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();

    }

}
