/*
 * Hosts one full-screen fragment, chosen by the integer extra "key_fragment" of the launching
 * intent, inside the container of the content layout. swichFragment reads that key plus the extras
 * that screen needs, builds the fragment through its newInstance factory, and replaceFragment
 * commits it into R.id.fragmentContent. The key is kept in fragmentKey and later decides how back
 * presses and activity-level touches are handled. The activity listens on the default EventBus
 * from onCreate until onDestroy, and a FirstEvent with message "4" finishes it. Results from
 * started activities are forwarded to UMShareAPI.
 */
package com.selreren.tv.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.selreren.tv.R;
import com.selreren.tv.bean.AnchorBean;
import com.selreren.tv.bean.GoodsDetailsBean;
import com.selreren.tv.bean.OrderDetailBean;
import com.selreren.tv.bean.ReceiveAddressBean;
import com.selreren.tv.mvp.fragment.AboutFragment;
import com.selreren.tv.mvp.fragment.BBs.BBsDetailsFragment;
import com.selreren.tv.mvp.fragment.BBs.BBsModulePostFragment;
import com.selreren.tv.mvp.fragment.BBs.PostBBsFragment;
import com.selreren.tv.mvp.fragment.FullRoomFragment;
import com.selreren.tv.mvp.fragment.Home.LocationFragment;
import com.selreren.tv.mvp.fragment.Home.RequestClassFragment;
import com.selreren.tv.mvp.fragment.Home.SmallProgramFragment;
import com.selreren.tv.mvp.fragment.Home.TutorSceneDetailFragment;
import com.selreren.tv.mvp.fragment.Home.TutorTeachFragment;
import com.selreren.tv.mvp.fragment.Home.TutorTuiFragment;
import com.selreren.tv.mvp.fragment.Home.VideoDetailsFragment;
import com.selreren.tv.mvp.fragment.LiveFragment;
import com.selreren.tv.mvp.fragment.LoginFragment;
import com.selreren.tv.mvp.fragment.Mall.ConfirmOrderFragment;
import com.selreren.tv.mvp.fragment.Mall.GoodsClassificationFragment;
import com.selreren.tv.mvp.fragment.Mall.GoodsDetailsFragment;
import com.selreren.tv.mvp.fragment.Mall.GoodsListFragment;
import com.selreren.tv.mvp.fragment.Mall.ParamChooseSheetFragment;
import com.selreren.tv.mvp.fragment.Mall.SearchGoodsFragment;
import com.selreren.tv.mvp.fragment.Mall.ShoppingCartPayFragment;
import com.selreren.tv.mvp.fragment.Mine.AddorEditorAddressfragment;
import com.selreren.tv.mvp.fragment.Mine.BindPayFragment;
import com.selreren.tv.mvp.fragment.Mine.BlackListFragment;
import com.selreren.tv.mvp.fragment.Mine.CollectVideoFragment;
import com.selreren.tv.mvp.fragment.Mine.ContributionFragment;
import com.selreren.tv.mvp.fragment.Mine.DsLiveEarningsfragment;
import com.selreren.tv.mvp.fragment.Mine.DsTeachingBenefitsFragment;
import com.selreren.tv.mvp.fragment.Mine.DsTutorStoreFragment;
import com.selreren.tv.mvp.fragment.Mine.DsTutorVideoFragment;
import com.selreren.tv.mvp.fragment.Mine.FansFragment;
import com.selreren.tv.mvp.fragment.Mine.FollowFragment;
import com.selreren.tv.mvp.fragment.Mine.GoodsCollectionFragment;
import com.selreren.tv.mvp.fragment.Mine.GoodsCommentsFragment;
import com.selreren.tv.mvp.fragment.Mine.HelpFragment;
import com.selreren.tv.mvp.fragment.Mine.LearningFilesFragment;
import com.selreren.tv.mvp.fragment.Mine.LogisticsInformationFragment;
import com.selreren.tv.mvp.fragment.Mine.MembersUpgradeTowFragment;
import com.selreren.tv.mvp.fragment.Mine.MembershipUpgradefragment;
import com.selreren.tv.mvp.fragment.Mine.MyAccountFragment;
import com.selreren.tv.mvp.fragment.Mine.MyAccountHistoryFragment;
import com.selreren.tv.mvp.fragment.Mine.MyOrderFragment;
import com.selreren.tv.mvp.fragment.Mine.MyPostBBsFragment;
import com.selreren.tv.mvp.fragment.Mine.MyStudentsFragment;
import com.selreren.tv.mvp.fragment.Mine.NewsFragment;
import com.selreren.tv.mvp.fragment.Mine.NickNameFragment;
import com.selreren.tv.mvp.fragment.Mine.OrderDateilesFragment;
import com.selreren.tv.mvp.fragment.Mine.ParticipateScenefragment;
import com.selreren.tv.mvp.fragment.Mine.PersonalFragment;
import com.selreren.tv.mvp.fragment.Mine.ReceiveAddressfragment;
import com.selreren.tv.mvp.fragment.Mine.RecommenderFragment;
import com.selreren.tv.mvp.fragment.Mine.SendNoticefragment;
import com.selreren.tv.mvp.fragment.Mine.SetFragment;
import com.selreren.tv.mvp.fragment.Mine.SexFragment;
import com.selreren.tv.mvp.fragment.Mine.SignatureFragment;
import com.selreren.tv.mvp.fragment.Mine.WithdrawRecordFragment;
import com.selreren.tv.mvp.fragment.Other.OtherFansFragment;
import com.selreren.tv.mvp.fragment.Other.OtherFollowFragment;
import com.selreren.tv.mvp.fragment.Other.OtherHomeFragment;
import com.selreren.tv.mvp.fragment.PaySuccessFragment;
import com.selreren.tv.mvp.fragment.RoomFragment;
import com.selreren.tv.mvp.fragment.SearchFragment;
import com.selreren.tv.mvp.fragment.WebFragment;
import com.selreren.tv.mvp.fragment.ZhidianCommentsFragment;
import com.selreren.tv.mvp.fragment.play.StopLiveFragment;
import com.selreren.tv.mvp.fragment.push.StartLiveStepFragment;
import com.selreren.tv.mvp.im.ConversationListFragment;
import com.selreren.tv.mvp.im.RefundFragment;
import com.selreren.tv.mvp.im.SystemMessageDetailsFragment;
import com.selreren.tv.mvp.im.SystemMessageFragment;
import com.selreren.tv.newbusiness.morevideo.NewMoreVideoFragment;
import com.selreren.tv.newbusiness.tccourse.vp.NewGoodVideoFragment;
import com.selreren.tv.newbusiness.teacherclass.NewTeacherVideoFragment;
import com.selreren.tv.util.FirstEvent;
import com.king.base.util.LogUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity shows one screen at a time in a single container; which screen it is depends on the
 * key the caller puts into the intent.
 */
public class ContentActivity extends AppCompatActivity {
    /**
     * Key of the screen currently shown, read from "key_fragment"; when the extra is absent it is
     * 0, which matches no case, so nothing is shown. onBackPressed checks for 39 and onTouchEvent
     * checks for 81.
     */
    private int fragmentKey;
    /**
     * Single listener that receives activity-level touches, and only while key 81 is shown and
     * goodsDetailsFragment is set; null until setMyOnTouchListener is called.
     */
    private MyOnTouchListener myOnTouchListener;
    /**
     * Assigned only in case 81. After recreation the restore branch of onCreate does not run
     * swichFragment, so it stays null and onTouchEvent falls back to the default handling.
     */
    private GoodsDetailsFragment goodsDetailsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before swichFragment, because replaceFragment needs the R.id.fragmentContent
        // container that this layout provides.
        setContentView(R.layout.content);

        // On recreation after a configuration change the fragment manager has restored the screen
        // with its state, so only the key is read again.
        if (savedInstanceState == null) {
            // First creation: builds the screen from the intent that started the activity and
            // records its key.
            swichFragment(getIntent());
        } else {
            // The key is still needed after recreation so that back and touch routing keep working
            // for the restored screen.
            fragmentKey = getIntent().getIntExtra("key_fragment", 0);
        }

        // Registration is paired with the unregister call in onDestroy; without it the bus would
        // keep delivering events to a destroyed activity and hold a reference to it.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery of FirstEvent and Boolean posts to this instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every Boolean posted on the default bus, on a background thread. Its body takes no
     * action, so such posts do not affect this screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventExit(Boolean isBool) {

    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread. event.getMsg() must be
     * non-null, because equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        // Of the messages matched here, only "4" acts. Because every live ContentActivity is
        // registered, posting "4" finishes each of them, not just the top one.
        if (event.getMsg().equals("1")) {

        } else if (event.getMsg().equals("2")) {

        } else if (event.getMsg().equals("3")) {

        } else if (event.getMsg().equals("4")) {
            // Closes this activity. The fragment it hosts goes with it, since it is not kept on
            // any back stack.
            this.finish();

        }
    }

    /**
     * Public, so it can also be called later with another intent; each call overwrites fragmentKey
     * and replaces the shown fragment. Missing extras arrive as null for strings, 0 for ints and
     * false for booleans, and are passed on unchanged. For example, key 39 with video_id "v1"
     * shows VideoDetailsFragment for "v1", and key 200 matches no case and is only logged.
     */
    public void swichFragment(Intent intent) {
        // 0 is the fallback when the intent has no "key_fragment", and it lands in the default
        // branch.
        fragmentKey = intent.getIntExtra("key_fragment", 0);
        switch (fragmentKey) {

            case 1: {
                String uid = intent.getStringExtra("key_uid");
                // uid is null if the caller did not set "key_uid"; the fragment receives it as is.
                replaceFragment(RoomFragment.newInstance(uid));
            }
            break;
            case 2: {
                String title = intent.getStringExtra("key_title");
                String slug = intent.getStringExtra("key_slug");
                // Defaults to false when the caller leaves the flag out.
                boolean isTabLive = intent.getBooleanExtra("key_is_tab_live", false);
                replaceFragment(LiveFragment.newInstance(title, slug, isTabLive));
            }
            break;

            case 3: {
                String type = intent.getStringExtra("goods_details_type");
                String title = intent.getStringExtra("key_title");
                String url = intent.getStringExtra("key_url");
                // Arguments are passed as url, title, type, in a different order than they are
                // read; keep that order if the factory changes.
                replaceFragment(WebFragment.newInstance(url, title, type));
            }
            break;// 网页

            case 4: {
                replaceFragment(LoginFragment.newInstance());
            }
            break;// 登录

            case 5: {
                replaceFragment(AboutFragment.newInstance());
            }
            break;// 关于

            case 6: {
                String uid = intent.getStringExtra("key_uid");
                String cover = intent.getStringExtra("key_cover");
                // Needs both the user id and the cover string; either is null when missing.
                replaceFragment(FullRoomFragment.newInstance(uid, cover));
            }
            break;// 全屏直播间

            case 7: {
                replaceFragment(SearchFragment.newInstance());
            }
            break;// 搜索

            case 8: {
                replaceFragment(PersonalFragment.newInstance());
            }
            break;//个人信息

            case 9: {
                replaceFragment(SetFragment.newInstance());
            }
            break;//设置

            case 16: {
                replaceFragment(HelpFragment.newInstance());
            }
            break;//帮助中心

            case 17: {
                replaceFragment(RecommenderFragment.newInstance());
            }
            break;//推荐人

            case 18: {
                replaceFragment(FansFragment.newInstance());
            }
            break;//粉丝

            case 19: {
                replaceFragment(FollowFragment.newInstance());
            }
            break;//关注
            case 20: {
                replaceFragment(CollectVideoFragment.newInstance());
            }
            break;//收藏视频
            case 21: {
                replaceFragment(SexFragment.newInstance());
            }
            break;//选择性别
            case 22: {
                replaceFragment(NickNameFragment.newInstance());
            }
            break;//选择昵称
            case 23: {
                replaceFragment(SignatureFragment.newInstance());
            }
            break;//个性签名
            case 24: {
                String user_id = intent.getStringExtra("user_id");
                replaceFragment(ContributionFragment.newInstance(user_id));
            }
            break;//贡献
            case 25: {
                replaceFragment(StartLiveStepFragment.newInstance());
            }
            break;
            case 32: {
                String is_system_mess = intent.getStringExtra("is_system_mess");
                // message_con defaults to 0 when absent.
                int message_con = intent.getIntExtra("message_con", 0);
                replaceFragment(NewsFragment.newInstance(is_system_mess, message_con));
            }
            break;//消息
            case 33: {
            }
            break;
            case 34: {
                // Uses a fresh AnchorBean filled with nothing from the intent, plus the fixed
                // arguments true and 2, whatever extras the caller sent.
                AnchorBean anchorBean = new AnchorBean();
                replaceFragment(ConversationListFragment.newInstance(anchorBean, true, 2));
            }
            break;
            case 35: {
                String wanghong_id = intent.getStringExtra("wang_hong_id");
                // Extra names are case-sensitive, so callers must use "wang_hong_id" and the
                // upper-case "LIVE_ID" exactly.
                String live_id = intent.getStringExtra("LIVE_ID");
                replaceFragment(StopLiveFragment.newInstance(wanghong_id, live_id));
            }
            break;
            case 36: {//游客主页
                String other_id = intent.getStringExtra("user_id");
                replaceFragment(OtherHomeFragment.newInstance(other_id));
            }
            break;
            case 37: {//名师课堂
                replaceFragment(NewTeacherVideoFragment.newInstance());
            }
            break;
            case 38: {//渴学导师教学
                replaceFragment(TutorTeachFragment.newInstance());
            }
            break;
            case 39: {//视频详情
                String video_id = intent.getStringExtra("video_id");
                replaceFragment(VideoDetailsFragment.newInstance(video_id));
            }
            break;
            case 40: {//学习资料
                replaceFragment(LearningFilesFragment.newInstance());
            }
            break;
            case 80: {//帖子详情
                String post_id = intent.getStringExtra("post_id");
                replaceFragment(BBsDetailsFragment.newInstance(post_id));
            }
            break;
            case 81: {//商品详情
                String goods_id = intent.getStringExtra("goods_id");
                // Kept in the field, and not only handed to replaceFragment, so that onTouchEvent
                // can tell the goods details screen is present.
                goodsDetailsFragment = GoodsDetailsFragment.newInstance(goods_id);
                replaceFragment(goodsDetailsFragment);
            }
            break;

            case 83: {
                replaceFragment(SearchGoodsFragment.newInstance());
            }
            break;
            case 84: {//选择参数弹窗
                // The extra must hold a GoodsDetailsBean; any other Serializable type makes this
                // cast throw ClassCastException, while a missing extra gives null.
                GoodsDetailsBean goodsBean = (GoodsDetailsBean) intent.getSerializableExtra("goods_bean");
                replaceFragment(ParamChooseSheetFragment.newInstance(goodsBean));
            }
            break;
            case 85: {//商品分类列表
                String class_id = intent.getStringExtra("class_id");
                replaceFragment(GoodsClassificationFragment.newInstance(class_id));
            }
            break;
            case 86: {//贝赛模块页面
                String bbs_module_id = intent.getStringExtra("bbs_module_id");
                String title = intent.getStringExtra("key_title");
                replaceFragment(BBsModulePostFragment.newInstance(bbs_module_id,title));
            }
            break;
            case 87: {//发贴
                replaceFragment(PostBBsFragment.newInstance());
            }
            break;
            case 88: {
                replaceFragment(ConfirmOrderFragment.newInstance());
            }
            break;
            case 89: {
                String orderId = intent.getStringExtra("order_id");
                String total = intent.getStringExtra("total");
                // Here "type" is read as an int, defaulting to 0, while cases 97, 101, 129 and 130
                // read "type" as a String. Each caller must put the value type that its own key
                // expects, or the read returns the default.
                int paytype = intent.getIntExtra("type", 0);
                replaceFragment(ShoppingCartPayFragment.newInstance(orderId, total,paytype));
            }
            break;

            case 96: {//收货地址
                replaceFragment(ReceiveAddressfragment.newInstance());
            }
            break;
            case 97: {//添加或编辑地址
                // 0 when no address id is given.
                int addressId = intent.getIntExtra("address_id", 0);
                // The parcelable's type is inferred from the variable; a parcelable of another
                // class would fail the implicit cast.
                ReceiveAddressBean bean = intent.getParcelableExtra("address_bean");
                String type = intent.getStringExtra("type");
                replaceFragment(AddorEditorAddressfragment.newInstance(addressId, bean, type));
            }
            break;
            case 98: {//我的商品订单
                String state = intent.getStringExtra("state");
                replaceFragment(MyOrderFragment.newInstance(state));
            }
            break;
            case 99: {//商品订单详情
                String order_id = intent.getStringExtra("order_id");
                replaceFragment(OrderDateilesFragment.newInstance(order_id));
            }
            break;
            case 100: {//我的钱包
                replaceFragment(MyAccountFragment.newInstance());
            }
            break;
            case 101: {//参与、发起现场
                String type = intent.getStringExtra("type");
                replaceFragment(ParticipateScenefragment.newInstance(type));
            }
            break;
            case 102: {//商品收藏
                replaceFragment(GoodsCollectionFragment.newInstance());
            }
            break;
            case 103: {//商品评论
                // List of OrderDetailBean parcelables under "goods_comments_bean"; null if the
                // caller did not add it.
                ArrayList<OrderDetailBean> orderDetailBeen = intent.getParcelableArrayListExtra("goods_comments_bean");
                String orderNo = intent.getStringExtra("order_id");
                replaceFragment(GoodsCommentsFragment.newInstance(orderDetailBeen, orderNo));
            }
            break;
            case 104: {//会员升级
                replaceFragment(MembershipUpgradefragment.newInstance());
            }
            break;
            case 105: {//会员升级第二步
                String user_id = intent.getStringExtra("user_id");
                replaceFragment(MembersUpgradeTowFragment.newInstance(user_id));
            }
            break;
            case 112: {//渴学导师直播收益
                replaceFragment(DsLiveEarningsfragment.newInstance());
            }
            break;
            case 113: {//渴学导师教学收益
                replaceFragment(DsTeachingBenefitsFragment.newInstance());
            }
            break;
            case 114: {//我的学生
                replaceFragment(MyStudentsFragment.newInstance());
            }
            break;
            case 115: {//绑定支付账户
                replaceFragment(BindPayFragment.newInstance());
            }
            break;
            case 116: {//提现记录
                replaceFragment(WithdrawRecordFragment.newInstance());
            }
            break;
            case 117: {//发送通知
                replaceFragment(SendNoticefragment.newInstance());
            }
            break;
            case 118: {//黑名单
                replaceFragment(BlackListFragment.newInstance());
            }
            break;
            case 119: {//现场详情
                String detail_id = intent.getStringExtra("detail_id");
                String detail_type = intent.getStringExtra("detail_type");
                replaceFragment(TutorSceneDetailFragment.newInstance(detail_id, detail_type));
            }
            break;
            case 120: {//发布需求
                replaceFragment(RequestClassFragment.newInstance());
            }
            break;
            case 121: {//渴学导师推荐名师
                replaceFragment(TutorTuiFragment.newInstance());
            }
            break;

            case 128: {//位置
                replaceFragment(LocationFragment.newInstance());
            }
            break;
            case 129: {//渴学导师渴学商城
                String type = intent.getStringExtra("type");
                String user_id = intent.getStringExtra("user_id");
                replaceFragment(DsTutorStoreFragment.newInstance(type, user_id));
            }
            break;
            case 130: {//渴学导师视频
                String type = intent.getStringExtra("type");
                String user_id = intent.getStringExtra("user_id");
                replaceFragment(DsTutorVideoFragment.newInstance(type, user_id));
            }
            break;
            case 131: {//其他人粉丝列表
                String user_id = intent.getStringExtra("user_id");
                replaceFragment(OtherFansFragment.newInstance(user_id));
            }
            break;
            case 132: {//其他人关注列表
                String user_id = intent.getStringExtra("user_id");
                replaceFragment(OtherFollowFragment.newInstance(user_id));
            }
            break;
            case 133: {//商品列表
                String class_id = intent.getStringExtra("class_id");
                replaceFragment(GoodsListFragment.newInstance(class_id));
            }
            break;
            case 134: {//物流信息
                String gongsi_name = intent.getStringExtra("gong_si_name");
                String kuaidi_code = intent.getStringExtra("kuaidi_code");
                String kuaidi_node = intent.getStringExtra("kuaidi_node");
                String kuaidi_state = intent.getStringExtra("kuaidi_State");
                // The state is passed second, ahead of code and node, in a different order than
                // the reads above.
                replaceFragment(LogisticsInformationFragment.newInstance(gongsi_name, kuaidi_state, kuaidi_code, kuaidi_node));
            }
            break;
            case 135: {//退款
                String teachid = intent.getStringExtra("teachId");
                replaceFragment(RefundFragment.newInstance(teachid));
            }
            break;
            case 136: {//评论
                String teachid = intent.getStringExtra("teachId");
                replaceFragment(ZhidianCommentsFragment.newInstance(teachid));
            }
            break;
            case 137: {//系统消息
                replaceFragment(SystemMessageFragment.newInstance());
            }
            break;
            case 144: {//我的历史
                replaceFragment(MyAccountHistoryFragment.newInstance());
            }
            break;
            case 145: {//我的贝赛
                replaceFragment(MyPostBBsFragment.newInstance());
            }
            break;
            case 146: {//支付成功
                int pay_type = this.getIntent().getIntExtra("type", 0);
                String orderID = this.getIntent().getStringExtra("order_id");
                String status = this.getIntent().getStringExtra("status");
                replaceFragment(PaySuccessFragment.newInstance(orderID, pay_type, status));
            }
            break;
            case 147: {//系统消息详情
                String messageId = this.getIntent().getStringExtra("system_deiails_id");
                replaceFragment(SystemMessageDetailsFragment.newInstance(messageId));
            }
            break;
            case 148: {//更多视频
                // Both extras are read inline and may be null; case 149 uses the same two keys for
                // a different fragment.
                replaceFragment(NewMoreVideoFragment
                        .newInstance(intent.getStringExtra("LIVE_TYPE"), intent.getStringExtra("LIVE_TITLE")));
            }
            break;
            case 149: {
                replaceFragment(NewGoodVideoFragment
                        .newInstance(intent.getStringExtra("LIVE_TYPE"), intent.getStringExtra("LIVE_TITLE")));
            }
            break;
            case 150: {//小程序
                replaceFragment(SmallProgramFragment.newInstance());
            }
            break;
            default:
                // The unknown key is logged in hexadecimal, so key 200 is logged as "c8" and a
                // missing key as "0"; no fragment is committed and the container stays empty.
                LogUtils.d("Not found fragment:" + Integer.toHexString(fragmentKey));
                break;
        }

    }

    /**
     * Convenience overload that always targets the container from the content layout.
     */
    public void replaceFragment(Fragment fragmnet) {
        replaceFragment(R.id.fragmentContent, fragmnet);
    }

    /**
     * replace removes whatever fragment is in the container and adds the new one. No back stack
     * entry is added, so the system back press never returns to an earlier fragment. commit() is
     * asynchronous, so the fragment is attached on a later main-thread pass, and committing after
     * the state has been saved throws IllegalStateException.
     */
    public void replaceFragment(@IdRes int id, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(id, fragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the share SDK finish flows that went through another activity; it needs the same
        // request code, result code and data that the system delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // the video details page handles back itself via the "5" event
        if (fragmentKey == 39) {

            // The activity stays open; this post is its only reaction to back on key 39. The
            // subscriber that receives "5" decides what happens, since onEventMainThread here has
            // no branch for "5".
            EventBus.getDefault().post(new FirstEvent("5"));
        } else {

            // Closes directly without calling super.onBackPressed(), so fragment back-stack
            // handling is bypassed.
            finish();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity receives only touches that no view consumed. All three conditions must
        // hold: key 81, a goods details fragment created in this instance, and a registered
        // listener.
        if (fragmentKey == 81 && goodsDetailsFragment != null &&
                myOnTouchListener != null) {
            // The listener's return value becomes the activity's answer; true marks the event as
            // consumed.
            return myOnTouchListener.onTouch(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the routing in onTouchEvent off.
     */
    public void setMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        this.myOnTouchListener = myOnTouchListener;
    }

    /**
     * Separate from myOnTouchListener; onTouchEvent does not read this list.
     */
    List<MyOnTouchListener> onTouchListeners = new ArrayList<>();

    /**
     * The list changes only for a non-null listener that is not already present (checked with
     * equals); null or duplicate arguments leave it as it was, and the call returns normally.
     */
    public void addTouchListenter(MyOnTouchListener myTouchListener) {
        if (myTouchListener == null) {
            new Throwable("add TouchListeners is null");
        } else if (onTouchListeners.contains(myTouchListener)) {
            new Throwable("add TouchListeners error : contains the listrent");

        } else {
            onTouchListeners.add(myTouchListener);
        }
    }

    /**
     * Removes the first element equal to the argument; a null or absent listener leaves the list
     * as it was.
     */
    public void removeTouchListener(MyOnTouchListener myTouchListener) {
        if (myTouchListener == null) {
            new Throwable("remove TouchListeners is null");
        } else if (onTouchListeners.contains(myTouchListener)) {
            onTouchListeners.remove(myTouchListener);
        } else {
            new Throwable("remove TouchListeners error : not contains the listrent");
        }
    }

    /**
     * Callback for activity-level touch events; onTouch returns true when it has handled the
     * event.
     */
    public interface MyOnTouchListener {
        public boolean onTouch(MotionEvent ev);

    }
}
