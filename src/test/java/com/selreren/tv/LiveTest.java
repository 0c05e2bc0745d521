/*
 * Robolectric tests for the live features. They cover the live list, watching room 502 of anchor
 * 10003 (chat, anchor and viewer cards, reports, gifts, private chat, full screen), starting and
 * stopping a live as a tutor, and the live summary. Screens are ContentActivity instances chosen
 * by the "key_fragment" number, built either through TestSupport.open or through the local build
 * helper, which keeps the ActivityController for later lifecycle steps. State is checked in views,
 * toasts and dialogs, and through small helpers in backend replies on balances, earnings, fans and
 * who is in a room. The backend is shared across the class, so tests that add a viewer remove it
 * again in a finally block.
 */
package com.selreren.tv;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.mvp.fragment.Mine.MineFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static com.selreren.tv.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * L1-L4: the live list of a category, watching a room (chat, user card, report, gifts, private
 * chat, full screen, leaving), starting and stopping a live, and the live summary.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * Starts the shared backend once before any test in the class.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /**
     * Every test begins signed in as the seed user, who is uid 10001 as the room checks show; some
     * tests sign in again as another account.
     */
    @Before
    public void signedIn() throws Exception {
        signIn(SEED_PHONE);
    }

    // ---- helpers ----

    private static ActivityController<ContentActivity> build(int key, String... extras) {
        // setup() runs create, start and resume; the extra idle then runs what those steps posted
        // to the main looper before the controller is handed back.
        ActivityController<ContentActivity> c = Robolectric.buildActivity(ContentActivity.class, key(key, extras)).setup();
        idle();
        return c;
    }

    /** Room of anchor uid, once the room and its in-room calls have answered. */
    private static ActivityController<ContentActivity> room(String uid) {
        // The viewer list filling is taken as the sign that the room and its in-room calls have
        // answered; a room with no viewers would make this wait fail.
        ActivityController<ContentActivity> c = build(1, "key_uid", uid);
        TestSupport.waitUntil(() -> ((RecyclerView) c.get().findViewById(R.id.rvViewers)).getAdapter().getItemCount() > 0);
        return c;
    }

    /** A stand-in reply as a whole. */
    private static JsonObject reply(String path, String form) throws Exception {
        // Parses the whole reply body into one object, for replies that are read field by field
        // from the top level.
        return new JsonParser().parse(TestSupport.post(path, form)).getAsJsonObject();
    }

    private static String money(String user) throws Exception {
        // Each seed account's token is "seedtoken" followed by its uid. The balance is returned as
        // text so it can be compared with the gift dialog's label.
        return data("api/Index/get_money", "uid=" + user + "&token=seedtoken" + user).getAsJsonObject().get("money").getAsString();
    }

    private static boolean inRoom(String user, String live) throws Exception {
        // Searches the raw viewer-list JSON for the user's id field, so the match relies on that
        // exact quoting with no spaces.
        return TestSupport.post("api/Index/show_viewer", ME + "&live_id=" + live).contains("\"user_id\":\"" + user + "\"");
    }

    private static int earned(String user) throws Exception {
        // The total the user has received, as an int so that a gift's worth can be added to it.
        return data("api/Index/get_get_money", ME + "&user_id=" + user).getAsInt();
    }

    private static ArrayList<String> messages(Activity a) {
        ArrayList<String> texts = new ArrayList<>();
        // Gathers the text of every TextView under the message list, EditText included, so a sent
        // message can be looked for by its text.
        collect(a.findViewById(R.id.message_list), texts);
        return texts;
    }

    /**
     * Walks the views depth first: each TextView adds its text, each ViewGroup is searched child
     * by child in order, and any other view adds nothing.
     */
    private static void collect(View v, ArrayList<String> into) {
        if (v instanceof TextView) {
            into.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** The user card, once shown. */
    private static View card(Activity a) {
        // The card is a DialogFragment tagged "user_card" whose dialog exists only once the
        // fragment has been shown, so both are waited for before the dialog window's decor view is
        // returned for lookups by id.
        TestSupport.waitUntil(() -> a.getFragmentManager().findFragmentByTag("user_card") != null
                && ((DialogFragment) a.getFragmentManager().findFragmentByTag("user_card")).getDialog() != null);
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag("user_card")).getDialog().getWindow().getDecorView();
    }

    /** The avatar of one viewer in the room's viewer row. */
    private static View viewer(Activity a, String user) throws Exception {
        // The viewer list always comes from live 502, whatever room the activity shows, and the
        // index found there is used as the adapter position, so the screen must list viewers in
        // the backend's order. For a list of 10001 then 10004, asking for 10004 gives position 1.
        // The loop has no bound, so a user who is not in the list ends in an
        // IndexOutOfBoundsException.
        JsonArray list = data("api/Index/show_viewer", ME + "&live_id=502").getAsJsonObject().getAsJsonArray("list");
        int at = 0;
        while (!user.equals(list.get(at).getAsJsonObject().get("user_id").getAsString())) {
            at++;
        }
        RecyclerView rv = a.findViewById(R.id.rvViewers);
        // Copied into a fresh local because the lambda below may only capture effectively final
        // variables, and at changes inside the loop.
        int position = at;
        // A row has no view holder until it is laid out, so the wait ends once the row at that
        // position is bound.
        TestSupport.waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int fans(String user) throws Exception {
        return data("api/Index/other_center", ME + "&user_id=" + user).getAsJsonObject().get("fans_count").getAsInt();
    }

    /**
     * Waits only for the fragment to be added, not for its dialog, and returns it cast to
     * DialogFragment.
     */
    private static DialogFragment dialog(Activity a, String tag) {
        TestSupport.waitUntil(() -> a.getFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) a.getFragmentManager().findFragmentByTag(tag);
    }

    // ---- L1 ----

    @Test
    public void liveListFromTheHomeTabShowsAllRoomsAndOpensOne() {
        // The more-lives link on the home tab opens the live list, which must hold both rooms with
        // the most watched first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tvLiveMore));
        ContentActivity a = start(next(main, 2));
        RecyclerView rv = find(a.findViewById(R.id.easyRecyclerView), RecyclerView.class);
        TestSupport.waitUntil(() -> ((RecyclerArrayAdapter<?>) rv.getAdapter()).getCount() == 2);
        assertEquals("正在直播", text(a, R.id.tvTitle));
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("古筝指法讲解", text(row, R.id.tvTitle));
        assertEquals("李老师", text(row, R.id.tvName));
        // Tapping a row opens screen 1, the room, for that row's anchor uid.
        TestSupport.click(row);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("key_fragment", 0));
        assertEquals("10003", next.getStringExtra("key_uid"));
    }

    // ---- L2 ----

    @Test
    public void watchingARoomPlaysItChatsAndLeaving() throws Exception {
        ContentActivity a = room("10003").get();
        PLVideoTextureView video = a.findViewById(R.id.vtv);
        // The room plays live 502's stream address, and opening it has added the signed-in user
        // 10001 to the room's viewers.
        assertEquals("rtmp://live.example/room/502", video.getVideoPath());
        assertTrue(video.isPlaying());
        assertEquals("李老师", text(a, R.id.tvNick));
        assertTrue(inRoom("10001", "502"));
        int viewers = ((RecyclerView) a.findViewById(R.id.rvViewers)).getAdapter().getItemCount();
        // The viewer label is the live_viewers string filled with the adapter's viewer count.
        assertEquals(a.getString(R.string.live_viewers, String.valueOf(viewers)), text(a, R.id.tvViewers));

        EditText et = a.findViewById(R.id.etChat);
        // Sending from the keyboard with nothing typed is refused with a toast; a sent message
        // appears in the message list and the input is cleared.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("消息内容不能为空！", ShadowToast.getTextOfLatestToast());
        et.setText("老师好");
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(messages(a).contains("老师好"));
        assertEquals("", et.getText().toString());

        TestSupport.click(a.findViewById(R.id.tvFullScreen));   // leaves this room, opens it full screen
        assertTrue(a.isFinishing());
        // Leaving happens asynchronously, so the wait polls the backend until 10001 is gone from
        // room 502.
        TestSupport.waitUntil(() -> !inRoom("10001", "502"));
        Intent full = shadowOf(a).getNextStartedActivity();
        // Screen 6 is the full-screen room. Building it joins the room again and shows the message
        // sent before, so the chat carries over.
        assertEquals(6, full.getIntExtra("key_fragment", 0));
        ActivityController<ContentActivity> fc = Robolectric.buildActivity(ContentActivity.class, full).setup();
        ContentActivity f = fc.get();
        TestSupport.waitUntil(() -> ((RecyclerView) f.findViewById(R.id.rvViewers)).getAdapter().getItemCount() > 0);
        assertTrue(inRoom("10001", "502"));
        assertEquals("rtmp://live.example/room/502", ((PLVideoTextureView) f.findViewById(R.id.vtv)).getVideoPath());
        assertTrue(messages(f).contains("老师好"));

        // Under Robolectric a finished activity is not torn down by itself, so after ivBack
        // finishes it the controller drives pause, stop and destroy before the wait for the viewer
        // to leave.
        TestSupport.click(f.findViewById(R.id.ivBack));
        assertTrue(f.isFinishing());
        fc.pause().stop().destroy();
        TestSupport.waitUntil(() -> !inRoom("10001", "502"));
    }

    @Test
    public void theAnchorCardFollowsAndOpensTheHomeAndTheRoomReports() throws Exception {
        ContentActivity a = room("10003").get();
        // The follow label is kept so it can be compared after each tap and restored at the end.
        String before = text(a, R.id.tvFollow);
        TestSupport.click(a.findViewById(R.id.ivAvatar));
        View c = card(a);
        assertEquals("李老师", text(c, R.id.nickname));
        assertEquals("ID:10003", text(c, R.id.userid));
        TestSupport.click(c.findViewById(R.id.guanzhu));
        TestSupport.waitUntil(() -> !before.equals(text(a, R.id.tvFollow)));
        // The summary reply gives is_follow as "2" when followed and "1" when not, and that value
        // must match the label now shown.
        String followed = data("api/Index/live_end", ME + "&live_id=502").getAsJsonObject().get("is_follow").getAsString();
        assertEquals("已关注".equals(text(a, R.id.tvFollow)) ? "2" : "1", followed);
        TestSupport.click(c.findViewById(R.id.guanzhu));   // back as it was
        TestSupport.waitUntil(() -> before.equals(text(a, R.id.tvFollow)));
        // The card's home button opens screen 36, the profile, for the anchor.
        TestSupport.click(c.findViewById(R.id.home));
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(36, home.getIntExtra("key_fragment", 0));
        assertEquals("10003", home.getStringExtra("user_id"));

        // Report shows an AlertDialog of reasons. Clicking its first row through the list view
        // runs the item listener without a view, and the report succeeds.
        TestSupport.click(a.findViewById(R.id.tvReport));
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog reasons = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        reasons.getListView().performItemClick(null, 0, 0);
        TestSupport.waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aProfileAndItsFollowAndFansListsKeepTheirUserOnRotation() {
        // Each screen is recreated straight after opening. The profile 36 must still show its user
        // id, and the fans list 131 and follows list 132 must still load for their users.
        ContentActivity profile = recreate(open(36, "user_id", "10004"));
        TestSupport.waitUntil(() -> text(profile, R.id.peson_id).endsWith("10004"));
        ContentActivity fans = recreate(open(131, "user_id", "10002"));
        TestSupport.waitUntil(() -> count(list(fans, R.id.other_list)) >= 1);
        ContentActivity follows = recreate(open(132, "user_id", "10001"));
        TestSupport.waitUntil(() -> count(list(follows, R.id.other_list)) >= 1);
    }

    @Test
    public void aViewerCardFollowsAtsAndChatsPrivately() throws Exception {
        // Adds user 10004 to room 502 through the backend before the room opens, so her avatar is
        // in the viewer row; the finally block takes her out again whatever the result.
        String her = "uid=10004&token=seedtoken10004&live_id=502";
        TestSupport.post("api/Index/into_live", her);
        try {
            ContentActivity a = room("10003").get();
            String anchorLabel = text(a, R.id.tvFollow);
            TestSupport.click(viewer(a, "10004"));
            View c = card(a);
            assertEquals("小红", text(c, R.id.nickname));
            // The fans count is read from the card. Following raises the backend count by one and
            // unfollowing brings it back, while the anchor's follow label stays unchanged.
            String fans = text(c, R.id.fans_count);
            TestSupport.click(c.findViewById(R.id.guanzhu));
            TestSupport.waitUntil(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(Integer.parseInt(fans) + 1, fans("10004"));
            TestSupport.click(c.findViewById(R.id.guanzhu));   // back as it was
            TestSupport.waitUntil(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(Integer.parseInt(fans), fans("10004"));
            assertEquals(anchorLabel, text(a, R.id.tvFollow));

            // Private chat opens the "news_chat" dialog. A sent message is stored in the chat
            // client's conversation for "hx10004", and ivLeft removes the dialog fragment.
            TestSupport.click(c.findViewById(R.id.talk_private));
            DialogFragment news = dialog(a, "news_chat");
            assertTrue(news.getDialog().isShowing());
            EditText et = news.getView().findViewById(R.id.edit_text);
            et.setText("你好");
            TestSupport.click(news.getView().findViewById(R.id.btn_send));
            assertEquals("hx10004", com.hyphenate.chat.EMClient.getInstance().chatManager()
                    .getConversation("hx10004").getAllMessages().get(0).getTo());
            TestSupport.click(news.getView().findViewById(R.id.ivLeft));
            assertTrue(a.getFragmentManager().findFragmentByTag("news_chat") == null);

            // The card's at button puts "@", the viewer's nickname and a space into the chat
            // input.
            TestSupport.click(viewer(a, "10004"));
            TestSupport.click(card(a).findViewById(R.id.talk_ta));
            assertEquals("@小红 ", text(a, R.id.etChat));
        } finally {
            TestSupport.post("api/Index/out_live", her);
        }
    }

    @Test
    public void aTutorViewerKeepsTheFixedBadge() throws Exception {
        // Adds tutor 10002 to the room for this test and removes him in the finally block.
        String him = "uid=10002&token=seedtoken10002&live_id=502";
        TestSupport.post("api/Index/into_live", him);
        try {
            ContentActivity a = room("10003").get();
            android.widget.ImageView badge = viewer(a, "10002").findViewById(R.id.avatar_bz);
            // The grade image loads later. After waiting for it and idling, the badge must still
            // show the fixed drawable kazhb_v3x, checked by the resource id it was created from.
            Thread.sleep(1000);   // the grade image's load has ended
            idle();
            assertTrue("the fixed badge stays", badge.getDrawable() != null);
            assertEquals(R.drawable.kazhb_v3x, shadowOf(badge.getDrawable()).getCreatedFromResId());
        } finally {
            TestSupport.post("api/Index/out_live", him);
        }
    }

    @Test
    public void aChosenGiftIsChargedAndTheBalanceFalls() throws Exception {
        // The sender's balance and the anchor's earnings are read first, so the checks hold
        // whatever earlier tests have spent.
        int held = Integer.parseInt(money("10001"));
        int earned = earned("10003");
        ContentActivity a = room("10003").get();
        TestSupport.click(a.findViewById(R.id.ivGif));
        View gifts = dialog(a, "gift").getView();
        assertEquals(String.valueOf(held), text(gifts, R.id.dimends_count));
        // Sending before any gift is chosen is refused with a toast.
        TestSupport.click(gifts.findViewById(R.id.send_gift));
        assertEquals("请先选择礼物", ShadowToast.getTextOfLatestToast());

        GridView page = (GridView) ((ViewGroup) gifts.findViewById(R.id.gift_viewpager)).getChildAt(0);
        // The first gift page is a GridView of five items.
        TestSupport.waitUntil(() -> page.getChildCount() == 5);
        assertEquals("鲜花", text(page.getChildAt(0), R.id.gift_name));
        TestSupport.click(page.getChildAt(0));   // 鲜花, 1 coin, may be sent again
        TestSupport.click(gifts.findViewById(R.id.send_gift));
        TestSupport.waitUntil(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        // One coin is taken: with 100 held, both the dialog label and the backend balance must
        // read 99, and the anchor's earnings rise by one.
        TestSupport.waitUntil(() -> String.valueOf(held - 1).equals(text(gifts, R.id.dimends_count)));
        assertEquals(String.valueOf(held - 1), money("10001"));
        assertEquals(earned + 1, earned("10003"));
    }

    @Test
    public void aGiftNeedsEnoughCoins() throws Exception {
        // Signs in as an account holding no coins, using the overload that takes the application
        // context.
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "13800000004");   // 小红 holds no coins
        ContentActivity a = room("10003").get();
        TestSupport.click(a.findViewById(R.id.ivGif));
        View gifts = dialog(a, "gift").getView();
        assertEquals("0", text(gifts, R.id.dimends_count));
        GridView page = (GridView) ((ViewGroup) gifts.findViewById(R.id.gift_viewpager)).getChildAt(0);
        TestSupport.waitUntil(() -> page.getChildCount() == 5);
        // The third gift costs ten coins, more than the zero held, so sending is refused and the
        // balance stays 0.
        TestSupport.click(page.getChildAt(2));   // 毛笔, 10 coins
        TestSupport.click(gifts.findViewById(R.id.send_gift));
        TestSupport.waitUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", money("10004"));
    }

    @Test
    public void aRoomOffAirSaysSo() {
        // Opening the room of a user who is not on air shows that user's name and a visible
        // off-air status.
        ContentActivity a = open(1, "key_uid", "10004");
        TestSupport.waitUntil(() -> "小红".equals(text(a, R.id.tvNick)));
        assertEquals("主播暂未开播", text(a, R.id.tvStatus));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvStatus).getVisibility());
    }

    // ---- L3 ----

    /** A tutor (蒋知微, no live of her own) opens 开始直播 from the mine tab. */
    private static ContentActivity startLiveScreen() throws Exception {
        // Signs in as a tutor account, then finds the start-live entry on the main screen's tab at
        // index 4, which must be shown for this account; the entry starts screen 25.
        signIn("13900009108");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = tab(main, 4, MineFragment.class);
        assertTrue(mine.findViewById(R.id.mine_start_live).isShown());
        TestSupport.click(mine.findViewById(R.id.mine_start_live));
        return start(next(main, 25));
    }

    @Test
    public void startingALiveUploadsTheCoverAndStoppingEndsIt() throws Exception {
        ContentActivity a = startLiveScreen();
        // The cover tap starts the image picker for a result. Its answer is handed back under
        // Boxing.EXTRA_RESULT, holding the path of a temporary file.
        TestSupport.click(a.findViewById(R.id.ivCover));
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.bilibili.boxing_impl.ui.BoxingActivity", picker.intent.getComponent().getClassName());
        File cover = File.createTempFile("cover", ".jpg");
        // The file holds plain text rather than an image, and the upload still succeeds, as the
        // cover hint changing shows.
        byte[] bytes = "not really a jpeg".getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            out.write(bytes);
        }
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Boxing.EXTRA_RESULT, new ArrayList<>(Arrays.asList(cover.getPath()))));
        TestSupport.waitUntil(() -> "封面已上传".equals(text(a, R.id.tvCoverHint)));

        ((EditText) a.findViewById(R.id.etTitle)).setText("古筝练习课");
        TestSupport.click(a.findViewById(R.id.tvStart));
        // The push address view is absent until a live starts, so the wait checks for the view
        // itself.
        TestSupport.waitUntil(() -> a.findViewById(R.id.tvPushUrl) != null);
        assertTrue(text(a, R.id.tvPushUrl).startsWith("rtmp://push.example/live/"));
        // The room info for 9108 is read as JSON; it holds the title typed and a non-empty play
        // address once the live has started.
        JsonObject room = reply("json/rooms/9108/info.json", "");
        assertEquals("古筝练习课", room.get("title").getAsString());
        assertFalse(room.get("play_address").getAsString().isEmpty());

        // Stopping finishes the screen and opens summary screen 35 with the tutor id and the live
        // id from the room info; after that the stored play address is empty.
        TestSupport.click(a.findViewById(R.id.tvStop));
        TestSupport.waitUntil(a::isFinishing);
        Intent summary = shadowOf(a).getNextStartedActivity();
        assertEquals(35, summary.getIntExtra("key_fragment", 0));
        assertEquals("9108", summary.getStringExtra("wang_hong_id"));
        assertEquals(room.get("live_id").getAsString(), summary.getStringExtra("LIVE_ID"));
        assertEquals("", reply("json/rooms/9108/info.json", "").get("play_address").getAsString());
    }

    @Test
    public void twoUploadsAtOnceEachAnswerTheirOwnCaller() throws Exception {
        // One upload token is shared by both uploads, which are started one after the other
        // without waiting.
        String token = data("api/Tools/get_qiniu_token", "").getAsString();
        ArrayList<String> first = new ArrayList<>();
        ArrayList<String> second = new ArrayList<>();
        com.selreren.tv.util.UpQiNiu.upQiNiuInstance(picture("one"), token, answers(first));
        com.selreren.tv.util.UpQiNiu.upQiNiuInstance(picture("two"), token, answers(second));
        // Each listener collects both successes and errors, so exactly one entry in each list
        // shows that each caller got only its own answer. The first entry starting with the upload
        // base URL shows a success; on failure the assertion message shows the error text.
        TestSupport.waitUntil(() -> first.size() + second.size() == 2);
        assertEquals(1, first.size());
        assertEquals(1, second.size());
        assertTrue(first.get(0), first.get(0).startsWith(com.selreren.tv.util.UpQiNiu.base_url));
    }

    private static File picture(String name) throws Exception {
        File f = File.createTempFile(name, ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Each file holds its own name, so the two uploads carry different contents.
            out.write(name.getBytes("UTF-8"));
        }
        return f;
    }

    /**
     * Success URLs and error messages go into the same list, so the list's size counts answers of
     * either kind.
     */
    private static com.selreren.tv.util.UpQiNiu.onStateListener answers(ArrayList<String> into) {
        return new com.selreren.tv.util.UpQiNiu.onStateListener() {
            public void success(String url) {
                into.add(url);
            }

            public void error(String msg) {
                into.add(msg);
            }
        };
    }

    @Test
    public void aLiveNeedsATitleAndACover() throws Exception {
        // The checks run in order, the title first and then the cover, and no push address view
        // appears.
        ContentActivity a = startLiveScreen();
        TestSupport.click(a.findViewById(R.id.tvStart));
        assertEquals("请输入直播标题", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etTitle)).setText("没有封面");
        TestSupport.click(a.findViewById(R.id.tvStart));
        TestSupport.waitUntil(() -> "请上传直播封面".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.findViewById(R.id.tvPushUrl) == null);
    }

    // ---- L4 ----

    @Test
    public void theLiveSummaryShowsTheAnchorFollowsAndGoesOn() throws Exception {
        // The watch count is read from the backend's summary reply and must match the label.
        String watchers = data("api/Index/live_end", ME + "&live_id=502").getAsJsonObject().get("watch_nums").getAsString();
        ContentActivity a = open(35, "wang_hong_id", "10003", "LIVE_ID", "502");
        TestSupport.waitUntil(() -> "李老师".equals(text(a, R.id.nickname)));
        assertEquals(watchers, text(a, R.id.watch_count));
        String before = text(a, R.id.guanzhu_wanghong);
        // Follow toggles the label, and a second tap restores it.
        TestSupport.click(a.findViewById(R.id.guanzhu_wanghong));
        TestSupport.waitUntil(() -> !before.equals(text(a, R.id.guanzhu_wanghong)));
        TestSupport.click(a.findViewById(R.id.guanzhu_wanghong));   // back as it was
        TestSupport.waitUntil(() -> before.equals(text(a, R.id.guanzhu_wanghong)));

        // The profile button opens screen 36 for the anchor, and the home button finishes the
        // summary.
        TestSupport.click(a.findViewById(R.id.back_to_otherhome));
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(36, home.getIntExtra("key_fragment", 0));
        assertEquals("10003", home.getStringExtra("user_id"));
        TestSupport.click(a.findViewById(R.id.back_to_home));
        assertTrue(a.isFinishing());

        ContentActivity turned = recreate(open(35, "wang_hong_id", "10003", "LIVE_ID", "502"));   // a rotation keeps the ids
        TestSupport.waitUntil(() -> "李老师".equals(text(turned, R.id.nickname)));
        TestSupport.click(turned.findViewById(R.id.back_to_otherhome));
        assertEquals("10003", shadowOf(turned).getNextStartedActivity().getStringExtra("user_id"));
    }
}
