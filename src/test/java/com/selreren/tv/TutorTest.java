/*
 * Exercises the tutor, scene and tutor-money screens hosted by ContentActivity. Each is opened by
 * its fragment key and string extras after signing in one of the seeded phones, so every test acts
 * as a chosen student, teacher or tutor. Lists are read through the helpers at the end:
 * waitForRows polls the adapter's data count, row skips header view types and forces layout until
 * a holder exists, and scrollToEnd lays out the load-more row to fetch the next page. Effects are
 * checked through the next started intent, the latest toast or dialog, lines the backend prints
 * while logOf captures System.out, and follow-up backend queries.
 */
package com.selreren.tv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.pingplusplus.android.PaymentActivity;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.mvp.fragment.Mine.MineFragment;
import com.selreren.tv.mvp.activity.PlayerRecordLiveActivity;
import com.selreren.tv.mvp.im.ChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import static com.selreren.tv.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * T1-T8: tutors, scenes and a tutor's money, each run from ContentActivity with the key and extras
 * the app's own code uses, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorTest {

    @BeforeClass
    public static void backend() {
        // Runs once for the class; signIn and every screen below post to it.
        TestSupport.startBackend();
    }

    // ---- T1 tutor teaching (key 38) ----

    @Test
    public void tutorListOpensChatWithATutorWhoTeachesMe() throws Exception {
        // As 13800000001, key 38 lists 12 rows once the reply arrives.
        ContentActivity a = open("13800000001", 38);
        RecyclerView rv = list(a, R.id.easyRecyclerView);
        waitForRows(rv, 12);
        // Adapter position 0 is a bare ImageView header, which is why row() skips negative view
        // types to reach data row 0.
        assertTrue(holder(rv, 0).itemView instanceof android.widget.ImageView);
        assertEquals("王老师", text(row(rv, 0), R.id.name));
        TestSupport.click(row(rv, 0));
        // The click starts ChatActivity only after a reply, hence nextStarted waits. The chat gets
        // the tutor's chat id and display name as extras.
        Intent chat = nextStarted(a);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hx10002", chat.getStringExtra("userId"));
        assertEquals("王老师", chat.getStringExtra("username"));
    }

    @Test
    public void payableTutorSetsUpAnOrderAndPingAnswersUnpaid() throws Exception {
        // As 13800000004, the second tutor needs payment first. The click starts the pay screen
        // (key 89) with type 2 and total "150" instead of a chat.
        ContentActivity a = open("13800000004", 38);
        RecyclerView rv = list(a, R.id.easyRecyclerView);
        waitForRows(rv, 12);
        assertEquals("李老师", text(row(rv, 1), R.id.name));
        TestSupport.click(row(rv, 1));
        Intent payIntent = nextStarted(a);
        assertEquals(89, payIntent.getIntExtra("key_fragment", 0));
        assertEquals(2, payIntent.getIntExtra("type", 0));
        assertEquals("150", payIntent.getStringExtra("total"));

        ContentActivity pay = start(payIntent);
        assertEquals("¥ 150", text(pay, R.id.total));
        // Choosing rl_zfb makes the pay screen request a charge. payWithPingStandIn expects 150 x
        // 100 = 15000 fen and hands back PaymentActivity's result, which the pay screen reports as
        // 取消支付.
        TestSupport.click(pay.findViewById(R.id.rl_zfb));
        payWithPingStandIn(pay, "15000");
        assertEquals("取消支付", toast());
    }

    @Test
    public void teacherMayNotAskToBeTaught() throws Exception {
        ContentActivity a = open("13800000002", 38);
        RecyclerView rv = list(a, R.id.easyRecyclerView);
        waitForRows(rv, 12);
        TestSupport.click(row(rv, 1));
        // 13800000002 is refused on the same row; the toast is read without waiting, and after an
        // idle nothing has been started.
        assertEquals("教师没有聊天权限", toast());
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // ---- T2 tutor recommendations (key 121) ----

    @Test
    public void recommendationsPageSearchAndOpenHome() throws Exception {
        ContentActivity a = open("13800000001", 121);
        RecyclerView rv = list(a, R.id.tui_rv);
        // The first page has 10 rows; laying out the load-more row fetches page two, bringing the
        // count to 12.
        waitForRows(rv, 10);
        scrollToEnd(rv);
        waitForRows(rv, 12);

        ((EditText) a.findViewById(R.id.etKey)).setText("李");
        TestSupport.click(a.findViewById(R.id.tvRight));
        // The search for 李 replaces the rows with the single match. Its click opens that tutor's
        // home (key 36) with user_id 10003.
        waitForRows(rv, 1);
        assertEquals("李老师", text(row(rv, 0), R.id.name));
        TestSupport.click(row(rv, 0));
        Intent home = nextStarted(a);
        assertEquals(36, home.getIntExtra("key_fragment", 0));
        assertEquals("10003", home.getStringExtra("user_id"));
    }

    // ---- T3 scenes (key 101) ----

    @Test
    public void scenesOfAChosenCityReplaceTheOldRows() throws Exception {
        // With type "2" the scenes list pages like the recommendations: 10 rows, then 12 after
        // load-more.
        ContentActivity a = open("13800000001", 101, "type", "2");
        RecyclerView rv = list(a, R.id.xc_list);
        waitForRows(rv, 10);
        scrollToEnd(rv);
        waitForRows(rv, 12);

        TestSupport.click(a.findViewById(R.id.address));
        // The address click starts the city picker (key 128) for a result, and it is started here
        // by hand. Its rows appear only after layout, so each poll relays out the decor view
        // before looking for 南京.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(128, pick.intent.getIntExtra("key_fragment", 0));
        ContentActivity location = start(pick.intent);
        View decor = location.getWindow().getDecorView();
        TestSupport.waitUntil(() -> {
            relayout(decor);
            return withText(decor, "南京") != null;
        });
        TestSupport.click(withText(location.getWindow().getDecorView(), "南京"));
        assertTrue(location.isFinishing());
        // Robolectric does not deliver the picker's result on its own, so its result code and
        // intent are passed to the scenes screen with receiveResult.
        shadowOf(a).receiveResult(pick.intent, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());

        // The chosen city's scenes replace the 12 old rows instead of being appended, leaving
        // exactly 3.
        waitForRows(rv, 3);
        assertEquals("南京", ((TextView) a.findViewById(R.id.address_tv)).getText().toString());
        assertEquals("古筝入门体验课", text(row(rv, 0), R.id.title));
        TestSupport.click(row(rv, 0));
        Intent detail = nextStarted(a);
        // The detail screen opens as key 119, with the scene's id and the list's type as string
        // extras.
        assertEquals(119, detail.getIntExtra("key_fragment", 0));
        assertEquals("703", detail.getStringExtra("detail_id"));
        assertEquals("2", detail.getStringExtra("detail_type"));
    }

    @Test
    public void myScenesListPaidSignUpsAndShowMySeats() throws Exception {
        // With type "1" the list shows this user's own sign-ups, 2 rows, and their detail opens
        // with detail_type "1".
        ContentActivity a = open("13800000001", 101, "type", "1");
        RecyclerView rv = list(a, R.id.xc_list);
        waitForRows(rv, 2);
        assertEquals("楷书线下精品班", text(row(rv, 0), R.id.title));
        TestSupport.click(row(rv, 0));
        Intent intent = nextStarted(a);
        assertEquals("1", intent.getStringExtra("detail_type"));

        ContentActivity detail = start(intent);
        // The detail fills in after a reply, so money is awaited. For a seat already held, the
        // count and money fields show the held values and bottom_rl is hidden.
        TestSupport.waitUntil(() -> "2".equals(text(detail, R.id.money)));
        assertEquals("396", text(detail, R.id.tv_tutor_shuliang));
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_rl).getVisibility());
    }

    @Test
    public void myScenesFromTheMineTabOfferNoCityToChoose() throws Exception {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reached as the app reaches it: the Mine tab (index 4) of MainActivity. Its mine_scene
        // entry must send type "1", and the scenes screen then hides the city chooser. No wait is
        // needed because the click starts the screen directly.
        TestSupport.click(tab(main, 4, MineFragment.class).findViewById(R.id.mine_scene));
        Intent intent = next(main, 101);
        assertEquals("1", intent.getStringExtra("type"));
        assertEquals(View.GONE, start(intent).findViewById(R.id.address).getVisibility());
    }

    // ---- T4 scene detail (key 119) ----

    @Test
    public void sceneDetailCountsTotalAndSignsUp() throws Exception {
        ContentActivity a = open("13800000001", 119, "detail_id", "703", "detail_type", "2");
        // The title is the sign that the detail reply arrived; price, sign-up count and the web
        // page URL for id 703 come from that same load.
        TestSupport.waitUntil(() -> "古筝入门体验课".equals(text(a, R.id.title)));
        assertEquals("¥ 99.5", text(a, R.id.money));
        assertEquals("3人", text(a, R.id.yi_num));
        assertEquals("http://tutor.example//api/home/tutorWebView/id/703",
                shadowOf((android.webkit.WebView) a.findViewById(R.id.web)).getLastLoadedUrl());

        // The count starts at 1 and the minus button leaves it at 1. Two pluses give 3 x 99.5 =
        // 298.5, and one minus gives 2 x 99.5 = 199.
        TestSupport.click(a.findViewById(R.id.jian));
        assertEquals("1", text(a, R.id.num));
        TestSupport.click(a.findViewById(R.id.jia));
        TestSupport.click(a.findViewById(R.id.jia));
        assertEquals("¥ 298.5", text(a, R.id.total_price));
        TestSupport.click(a.findViewById(R.id.jian));
        assertEquals("2", text(a, R.id.num));
        assertEquals("¥ 199", text(a, R.id.total_price));

        // The pay intent carries type 4 and the total with two decimals, "199.00"; the charge then
        // asks 19900 fen.
        TestSupport.click(a.findViewById(R.id.sign_up));
        Intent payIntent = nextStarted(a);
        assertEquals(89, payIntent.getIntExtra("key_fragment", 0));
        assertEquals(4, payIntent.getIntExtra("type", 0));
        assertEquals("199.00", payIntent.getStringExtra("total"));
        ContentActivity pay = start(payIntent);
        // rl_wx picks the other channel, with the same cancelled outcome as the tutor payment.
        TestSupport.click(pay.findViewById(R.id.rl_wx));
        payWithPingStandIn(pay, "19900");
        assertEquals("取消支付", toast());
    }

    // ---- T5 request a class (key 120) ----

    @Test
    public void requestAClassWithPlaceAndDate() throws Exception {
        ContentActivity a = open("13800000001", 120);
        // Submitting with neither address nor date is refused at once, before any request.
        TestSupport.click(a.findViewById(R.id.yes));
        assertEquals("请输入时间地址", toast());

        TestSupport.click(a.findViewById(R.id.address));
        // The address picker is a PopupWindow. Confirming without scrolling keeps its first
        // entries, which gives 北京 北京市 东城区.
        android.widget.PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.click(withText(picker.getContentView(), "确定"));
        assertEquals("北京 北京市 东城区", text(a, R.id.address));

        // The month here is 1-based; pickDate converts it for DatePicker, and the row shows "2001
        // - 3 - 7".
        pickDate(a, 2001, 3, 7);
        assertEquals("2001 - 3 - 7", text(a, R.id.tiem));
        TestSupport.click(a.findViewById(R.id.yes));
        // The refusal of a past date is awaited rather than read at once, and the screen stays
        // open.
        TestSupport.waitUntil(() -> "开班时间不能早于今天".equals(toast()));
        assertFalse(a.isFinishing());

        // March 7 of next year always lies ahead. The request goes through, and the backend logs
        // the date zero-padded as year-03-07.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickDate(a, year, 3, 7);
        String log = logOf(() -> {
            TestSupport.click(a.findViewById(R.id.yes));
            TestSupport.waitUntil(a::isFinishing);
        });
        assertEquals("发布成功，导师会尽快与您联系", toast());
        assertTrue(log, log.contains("class asked by 10001: 北京 北京市 东城区 on " + year + "-03-07"));
    }

    // ---- T6 rate a tutor (key 136), refund (key 135) ----

    @Test
    public void ratingAndCommentReachTheTutorOnlyFromAStudent() throws Exception {
        // fromChat reaches the rating screen (key 136) through the tutor's home and chat title
        // bar, so teachId comes from the chat as in the app.
        ContentActivity a = fromChat("13800000001", "10003", R.id.tvRight, "评价", 136);
        ((RatingBar) a.findViewById(R.id.ratingBar_jjqx)).setRating(2);
        ((RatingBar) a.findViewById(R.id.ratingBar_zdsp)).setRating(3);
        ((RatingBar) a.findViewById(R.id.ratingBar_jxtd)).setRating(4);
        ((EditText) a.findViewById(R.id.comments_et)).setText("讲得很清楚");
        // The three star ratings and the comment go out in one request, logged as 2/3/4. tutorMark
        // then reads the tutor's mark back from the tutor list and expects 3.0.
        String log = logOf(() -> {
            TestSupport.click(a.findViewById(R.id.zhidian_comments_ok));
            TestSupport.waitUntil(a::isFinishing);
        });
        assertEquals("评分成功", toast());
        assertTrue(log, log.contains("rating of 10003 by 10001: 2/3/4 \"讲得很清楚\""));
        assertEquals("3.0", tutorMark("10003"));

        // 13800000004 is not a student of tutor 9103, so the server refuses the same submit and
        // the screen stays open.
        ContentActivity stranger = fromChat("13800000004", "9103", R.id.tvRight, "评价", 136);
        TestSupport.click(stranger.findViewById(R.id.zhidian_comments_ok));
        TestSupport.waitUntil(() -> "您还不是该导师的学员，不能评分".equals(toast()));
        assertFalse(stranger.isFinishing());
    }

    @Test
    public void refundSendsItsReason() throws Exception {
        ContentActivity a = fromChat("13800000001", "10002", R.id.tvRight2, "退款", 135);
        // An empty reason is refused at once, without a request.
        TestSupport.click(a.findViewById(R.id.refund_ok));
        assertEquals("请填写退款原因", toast());
        ((EditText) a.findViewById(R.id.refund_reason)).setText("时间冲突无法上课");
        String log = logOf(() -> {
            TestSupport.click(a.findViewById(R.id.refund_ok));
            TestSupport.waitUntil(a::isFinishing);
        });
        assertEquals("退款申请已提交", toast());
        assertTrue(log, log.contains("refund asked of 10002 by 10001: \"时间冲突无法上课\""));

        // Opened here directly with teachId as an extra, then recreated. The new instance must
        // still send tutor 10002 after restoring saved state, which the second log line shows.
        ContentActivity turned = TestSupport.recreate(TestSupport.open(135, "teachId", "10002"));   // a rotation keeps the tutor
        ((EditText) turned.findViewById(R.id.refund_reason)).setText("老师临时出差");
        String again = logOf(() -> {
            TestSupport.click(turned.findViewById(R.id.refund_ok));
            TestSupport.waitUntil(turned::isFinishing);
        });
        assertTrue(again, again.contains("refund asked of 10002 by 10001: \"老师临时出差\""));
    }

    // ---- T7 replays (key 129) and videos (key 130) ----

    @Test
    public void replayPlaysThroughThePlayer() throws Exception {
        // Key 129 with type "1" and user_id 10002 lists that tutor's replays: 3 rows, matched by
        // the count text.
        ContentActivity a = open("13800000001", 129, "type", "1", "user_id", "10002");
        RecyclerView rv = list(a, R.id.tutor_video_rv);
        waitForRows(rv, 3);
        assertEquals("3个精彩回放", text(a, R.id.num));
        assertEquals("书法作品点评", text(row(rv, 0), R.id.title));
        TestSupport.click(row(rv, 0));
        Intent intent = nextStarted(a);
        assertEquals(PlayerRecordLiveActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is built into a real PlayerRecordLiveActivity. Right after setup, its
        // video view must hold the replay's m3u8 path and be playing.
        PlayerRecordLiveActivity player = Robolectric.buildActivity(PlayerRecordLiveActivity.class, intent).setup().get();
        PLVideoTextureView video = player.findViewById(R.id.video_view);
        assertEquals("http://live.example/replay/403.m3u8", video.getVideoPath());
        assertTrue(video.isPlaying());
    }

    @Test
    public void tutorVideosOpenVideoDetails() throws Exception {
        // Key 130 with the same extras lists the tutor's 6 free videos. A row opens video details
        // (key 39) with video_id 606.
        ContentActivity a = open("13800000001", 130, "type", "1", "user_id", "10002");
        RecyclerView rv = list(a, R.id.tutor_video_rv);
        waitForRows(rv, 6);
        assertEquals("6个免费视频", text(a, R.id.num));
        TestSupport.click(row(rv, 0));
        Intent details = nextStarted(a);
        assertEquals(39, details.getIntExtra("key_fragment", 0));
        assertEquals("606", details.getStringExtra("video_id"));
    }

    // ---- T8 a tutor's money and students ----

    @Test
    public void withdrawEarningsAndSeeTheRecord() throws Exception {
        // As 13800000003, key 112 loads the withdraw screen; the account line is the sign that the
        // reply arrived.
        ContentActivity a = open("13800000003", 112);
        TestSupport.waitUntil(() -> "13800000003".equals(text(a, R.id.tv_account)));
        assertEquals("更改", text(a, R.id.genggai));
        double tickets = Double.parseDouble(text(a, R.id.dragon_ticket));
        // can_carry is the ticket balance times 0.1 to two decimals; for example, 20 tickets would
        // show 2.00.
        assertEquals(String.format("%.2f", tickets * 0.1), text(a, R.id.can_carry));
        TestSupport.click(a.findViewById(R.id.withdrawal_btn));
        assertEquals("请输入银票数", toast());
        EditText count = a.findViewById(R.id.et_longpiao);
        // 999999 is more than the balance, so instead of sending, an alert offers to withdraw
        // everything; the negative button declines it.
        count.setText("999999");
        TestSupport.click(a.findViewById(R.id.withdrawal_btn));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("超出余额\n点击确定全部提现", shadowOf(dialog).getMessage().toString());
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));

        count.setText("20");
        // to_book_value follows the typed count: 20 x 0.1 = 2.0元.
        assertEquals("2.0元", text(a, R.id.to_book_value));
        TestSupport.click(a.findViewById(R.id.withdrawal_btn));
        TestSupport.waitUntil(a::isFinishing);
        ContentActivity records = open("13800000003", 116);
        RecyclerView rv = list(records, R.id.withdraw_rv);
        // The records screen (key 116) is polled until it has at least two rows. The newest
        // request must come first, as 申请中 with 2 yuan for 20 tickets.
        TestSupport.waitUntil(() -> adapter(rv).getCount() >= 2);
        assertEquals("可到账金额： ¥ 2", text(row(rv, 0), R.id.money));
        assertEquals("消耗银票：20", text(row(rv, 0), R.id.silver_ticket));
        assertEquals("申请中", text(row(rv, 0), R.id.state));
    }

    @Test
    public void bindPayAccountWithSmsCode() throws Exception {
        ContentActivity a = open("13800000002", 115);
        ((EditText) a.findViewById(R.id.account)).setText("13800000002");
        ((EditText) a.findViewById(R.id.name)).setText("王明");
        // The send is captured so the real code can be read from the log later; the code button
        // stays disabled after sending.
        String log = logOf(() -> {
            TestSupport.click(a.findViewById(R.id.code_btn));
            TestSupport.waitUntil(() -> "发送成功".equals(toast()));
        });
        assertFalse(a.findViewById(R.id.code_btn).isEnabled());
        ((EditText) a.findViewById(R.id.et_code)).setText("00000");
        TestSupport.click(a.findViewById(R.id.bind));
        // A wrong code is refused by the server first. The logged code then binds, and
        // withdraw_info for user 10002 shows the account as bank_card.
        TestSupport.waitUntil(() -> "验证码错误".equals(toast()));

        ((EditText) a.findViewById(R.id.et_code)).setText(TestSupport.lastCode(log, "13800000002"));
        TestSupport.click(a.findViewById(R.id.bind));
        TestSupport.waitUntil(a::isFinishing);
        JsonObject card = data("api/Member/withdraw_info", "uid=10002&token=seedtoken10002")
                .getAsJsonObject().getAsJsonObject("card");
        assertEquals("13800000002", card.get("bank_card").getAsString());
    }

    @Test
    public void teachingBenefitsList() throws Exception {
        ContentActivity a = open("13800000002", 113);
        RecyclerView rv = list(a, R.id.teaching_rv);
        // Benefit rows show the amount and the membership or service each came from.
        waitForRows(rv, 3);
        assertEquals("金额 ： ¥ 365", text(row(rv, 0), R.id.money));
        assertEquals("钻石会员", text(row(rv, 0), R.id.state));
        assertEquals("一对一指导", text(row(rv, 1), R.id.state));
    }

    @Test
    public void myStudentsOpenTheirHome() throws Exception {
        ContentActivity a = open("13800000002", 114);
        RecyclerView rv = list(a, R.id.students_rv);
        waitForRows(rv, 2);
        assertEquals("小明", text(row(rv, 0), R.id.name));
        assertEquals("钻石会员", text(row(rv, 0), R.id.focus_on));
        assertEquals("普通会员", text(row(rv, 1), R.id.focus_on));
        // Row 1 opens user 10004's home (key 36) once its reply has come.
        TestSupport.click(row(rv, 1));
        Intent home = nextStarted(a);
        assertEquals(36, home.getIntExtra("key_fragment", 0));
        assertEquals("10004", home.getStringExtra("user_id"));
    }

    @Test
    public void sendNoticeRefusesEmptyTextThenSends() throws Exception {
        ContentActivity a = open("13800000002", 117);
        TestSupport.click(a.findViewById(R.id.yes));
        // An empty notice is refused and the screen stays open. The filled one is sent, and the
        // toast names the 2 students this teacher has.
        TestSupport.waitUntil(() -> "请输入通知内容".equals(toast()));
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.content_et)).setText("周六课程改到周日上午");
        TestSupport.click(a.findViewById(R.id.yes));
        TestSupport.waitUntil(a::isFinishing);
        assertEquals("通知已发送给2位学生", toast());
    }

    @Test
    public void learningFilesChatAndDelete() throws Exception {
        // Key 40 for 13800000004 lists one tutor, and a tap opens the chat with that tutor.
        ContentActivity a = open("13800000004", 40);
        RecyclerView rv = list(a, R.id.easyRecyclerView);
        waitForRows(rv, 1);
        assertEquals("王老师", text(row(rv, 0), R.id.name));
        TestSupport.click(row(rv, 0));
        Intent chat = nextStarted(a);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hx10002", chat.getStringExtra("userId"));

        // A long press must start nothing and instead ask for deletion. Confirming removes the
        // row, and learn_list on the server is then empty.
        assertTrue(row(rv, 0).performLongClick());
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除 王老师", shadowOf(dialog).getMessage().toString());
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.waitUntil(() -> "删除成功".equals(toast()));
        waitForRows(rv, 0);
        assertEquals(0, data("api/Member/learn_list", "uid=10004&token=seedtoken10004")
                .getAsJsonObject().getAsJsonArray("list").size());
    }

    // ---- helpers ----

    /** Signs the phone's user in, then opens ContentActivity with the key and string extras (name, value...). */
    private static ContentActivity open(String phone, int key, String... extras) throws Exception {
        // signIn replaces TestSupport.user and the in-memory user, so the screen acts as this
        // phone's user.
        signIn(phone);
        return TestSupport.open(key, extras);
    }

    /**
     * Signs the phone's user in, opens the chat from the tutor's home page (私信), taps the title
     * bar's entry and opens the screen it starts, which gets the tutor as teachId.
     */
    private static ContentActivity fromChat(String phone, String tutorId, int entry, String word, int key) throws Exception {
        // Waits until the home page's id text ends with the tutor id, meaning the profile reply
        // arrived and 私信 can be tapped.
        ContentActivity home = open(phone, 36, "user_id", tutorId);
        TestSupport.waitUntil(() -> text(home, R.id.peson_id).endsWith(tutorId));
        TestSupport.click(home.findViewById(R.id.otherhome_sx));
        // ChatActivity is built by hand from the intent the home started. The title entry's text
        // (评价 or 退款) is checked before tapping, and next(chat, key) checks that the screen started
        // is ContentActivity with that key.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, nextStarted(home)).setup().get();
        assertEquals(word, text(chat, entry));
        TestSupport.click(chat.findViewById(entry));
        Intent screen = next(chat, key);
        assertEquals(tutorId, screen.getStringExtra("teachId"));
        return start(screen);
    }

    private static void waitForRows(RecyclerView rv, int count) {
        // The data count excludes headers and footers and must equal the number exactly, so extra
        // rows also run into the 10-second timeout.
        TestSupport.waitUntil(() -> adapter(rv).getCount() == count);
    }

    /** The laid-out holder at an adapter position. */
    private static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        // Frames do not run here by themselves, so each poll forces a layout pass until the
        // RecyclerView has bound a holder at the position.
        TestSupport.waitUntil(() -> {
            relayout(rv);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** The view of data row i (header rows, which have negative view types, skipped). */
    private static View row(RecyclerView rv, int i) {
        // Counts leading positions with negative view types. For example, one ImageView header
        // makes data row 0 adapter position 1.
        int headers = 0;
        while (rv.getAdapter().getItemViewType(headers) < 0) {
            headers++;
        }
        return holder(rv, headers + i).itemView;
    }

    /** Brings the load-more row into view, which asks for the next page. */
    private static void scrollToEnd(RecyclerView rv) {
        // The last adapter position is the load-more row. Scrolling to it and waiting for its
        // holder lays it out, which asks for the next page.
        int last = rv.getAdapter().getItemCount() - 1;
        rv.scrollToPosition(last);
        holder(rv, last);
    }

    /** A layout pass at the view's own size, as the next frame would make. */
    private static void relayout(View v) {
        // A view never laid out has zero size, so 320x470 is used then; otherwise the current size
        // is kept.
        int w = v.getWidth() > 0 ? v.getWidth() : 320;
        int h = v.getHeight() > 0 ? v.getHeight() : 470;
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
    }

    /**
     * The pay screen asked for a charge: runs the Ping++ stand-in with it (checking the charge's
     * amount in fen) and hands its answer back to the pay screen.
     */
    private static void payWithPingStandIn(ContentActivity pay, String fen) {
        // A one-slot array lets the lambda keep the match. getNextStartedActivityForResult
        // consumes entries, so other started activities are passed over until PaymentActivity
        // turns up.
        ShadowActivity.IntentForResult[] ping = new ShadowActivity.IntentForResult[1];
        TestSupport.waitUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(pay).getNextStartedActivityForResult();
            if (next != null && PaymentActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                ping[0] = next;
            }
            return ping[0] != null;
        });
        ShadowActivity.IntentForResult started = ping[0];
        // The charge JSON travels in EXTRA_CHARGE, and its amount is in fen; for example, 150 yuan
        // becomes "15000".
        JsonObject charge = new JsonParser().parse(started.intent.getStringExtra(PaymentActivity.EXTRA_CHARGE)).getAsJsonObject();
        assertEquals(fen, charge.get("amount").getAsString());
        // Only create runs: PaymentActivity has finished by then with a result. That result is
        // handed to the pay screen, and idle lets the pay screen show its toast.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, started.intent).create().get();
        assertTrue(payment.isFinishing());
        shadowOf(pay).receiveResult(started.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        idle();
    }

    /** Opens the date dialog from the "tiem" row, picks the date and closes the dialog. */
    private static void pickDate(ContentActivity a, int year, int month, int day) {
        TestSupport.click(a.findViewById(R.id.tiem));
        // The date dialog is looked up by the RequestClassFragment tag. month - 1 converts to
        // DatePicker's zero-based month, and the tiem text is read after the dismiss and idle.
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("RequestClassFragment");
        assertNotNull(dialog);
        ((DatePicker) dialog.getView().findViewById(R.id.datePicker)).updateDate(year, month - 1, day);
        dialog.dismiss();
        idle();
    }

    private static String tutorMark(String tutorId) throws Exception {
        // Lists tutors as user 10001 with pagesize 200 so the tutor sits on one page; returns null
        // when the id is absent.
        for (JsonElement t : data("api/Home/tutor_teach",
                "uid=10001&token=seedtoken10001&p=&title=&pagesize=200").getAsJsonObject().getAsJsonArray("list")) {
            if (tutorId.equals(t.getAsJsonObject().get("user_id").getAsString())) {
                return t.getAsJsonObject().get("mark").getAsString();
            }
        }
        return null;
    }

}
