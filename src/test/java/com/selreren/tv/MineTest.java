/*
 * Robolectric tests of the mine tab and the screens reached from it: profile, settings,
 * recommender binding, fans and follows, other users' homes, the black list, the wallet,
 * withdrawal and memberships. Each test starts signed in as the seed user; tests that change data
 * first sign in a newly made user so shared seed data stays as it was. Screens open as
 * ContentActivity pages chosen by a key_fragment code, or as other activities built directly; each
 * controller is recorded in opened so the @After step destroys it. A child screen's result is
 * handed back with answer, which copies it into the asking screen and idles the main looper. Lists
 * are read through count, row and rowNamed, and screen text is compared with what the backend
 * returns through data.
 */
package com.selreren.tv;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pingplusplus.android.PaymentActivity;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.mvp.fragment.Mine.DsTutorStoreFragment;
import com.selreren.tv.mvp.fragment.Other.OtherFansFragment;
import com.selreren.tv.mvp.im.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static com.selreren.tv.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P1-P9: the mine tab, profile, settings, recommender, fans and follows, other users' homes, the
 * black list, the wallet and memberships, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Added to the time-based part of generated phone numbers, so two numbers made within the same
     * 10 ms still differ.
     */
    private static int seq;
    /**
     * An instance field, and JUnit builds a new instance for each test, so it holds only the
     * current test's screens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Before
    public void signedIn() throws Exception {
        // Every test begins as the seed user; tests that call newUser switch to another account
        // afterwards.
        signIn(SEED_PHONE);
    }

    /** Closes every screen a test opened, so none stays subscribed to EventBus. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in a phone never seen before: a new user whose changes touch nobody else. */
    private static UserBean newUser() throws Exception {
        // The phone is "139" plus eight zero-padded digits taken from time/10 + seq modulo
        // 100000000; a sum ending in 00000042 gives "13900000042".
        return TestSupport.signIn(app(), "139" + String.format("%08d", (System.currentTimeMillis() / 10 + seq++) % 100000000));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the screen up to resumed, and the controller is recorded so @After closes
        // it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        // Idling the main looper runs work the screen posted while starting, before the caller
        // reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private ContentActivity open(Intent intent) {
        return open(ContentActivity.class, intent);
    }

    private ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        ((TabLayout) c.get().findViewById(R.id.main_tabs)).getTabAt(4).select();
        // The mine name is filled in only after the user-centre request returns, so the caller
        // receives the tab once its data is shown.
        TestSupport.waitUntil(() -> !TextUtils.isEmpty(text(c.get(), R.id.mine_name)));
        return c;
    }

    /** Clicks id on from and opens the screen that started. */
    private ContentActivity ask(Activity from, int id) {
        // The started screen is opened through open, so it is also closed after the test.
        click(from, id);
        return open(next(from));
    }

    /** Hands the answer of a screen started for a result back to the asking screen. */
    private static void answer(Activity asker, Activity answerer) {
        // The answerer's own intent is passed as the request to match, followed by its result code
        // and data; idling afterwards lets the asker update its views from the result.
        shadowOf(asker).receiveResult(answerer.getIntent(), shadowOf(answerer).getResultCode(), shadowOf(answerer).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        TestSupport.click(a.findViewById(id));
    }

    private static Fragment screen(ContentActivity a) {
        // ContentActivity shows its page as the fragment in fragmentContent.
        return a.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static int count(View view) {
        RecyclerView.Adapter a = list(view).getAdapter();
        // For a RecyclerArrayAdapter the count comes from getCount; any other adapter is counted
        // with getItemCount.
        return a instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) a).getCount() : a.getItemCount();
    }

    /** The view of row i, laid out if the list has not been yet. */
    private static View row(View view, int i) {
        RecyclerView rv = list(view);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        // A missing holder means the list has not been laid out yet, so it is measured and laid
        // out at exactly 720 by 4000 pixels to create holders for the rows that fit.
        if (h == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 4000);
            h = rv.findViewHolderForAdapterPosition(i);
        }
        // A row outside that area still has no holder after layout, and reading its itemView then
        // throws NullPointerException.
        return h.itemView;
    }

    /** The row of the list that shows name (in the view with nameId). */
    private static View rowNamed(View view, int nameId, String name) {
        // Rows are checked in adapter order, so the first row whose text matches is the one
        // returned.
        for (int i = 0; i < count(view); i++) {
            if (name.equals(text(row(view, i), nameId))) {
                return row(view, i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void mineTabShowsUserCentreTeachListAndOpensEntries() throws Exception {
        MainActivity main = mineTab().get();
        assertEquals("小明", text(main, R.id.mine_name));
        assertEquals("普通会员  ID: 10001", text(main, R.id.mine_state));
        // The follow count is compared with what the backend reports, not with a fixed number.
        assertEquals(data("api/Member/index", ME).getAsJsonObject().get("follow_count").getAsString(),
                text(main, R.id.mine_follow_count));
        // The unread dot is checked only when the backend says there is unread mail.
        if ("1".equals(data("api/member/has_read_message", ME).getAsString())) {
            TestSupport.waitUntil(() -> main.findViewById(R.id.mine_news_unread).getVisibility() == View.VISIBLE);
        }

        View teach = main.findViewById(R.id.mine_teach_list);
        TestSupport.waitUntil(() -> count(teach) > 0);
        int before = count(teach);
        String name = text(row(teach, before - 1), R.id.name);
        // A long press on the last taught row asks for confirmation, and the positive button
        // removes that row.
        row(teach, before - 1).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the list and the backend list must lose the removed row.
        TestSupport.waitUntil(() -> count(teach) == before - 1);
        assertFalse(data("api/member/teach_list", ME).toString().contains(name));

        // Each pair is an entry view id and the key_fragment code its click must start; next reads
        // 0 when the extra is missing.
        int[][] entries = {{R.id.mine_order, 98}, {R.id.mine_address, 96}, {R.id.mine_collect_video, 20},
                {R.id.mine_collect_goods, 102}, {R.id.mine_news, 32}, {R.id.mine_set, 9}, {R.id.mine_header, 8}};
        for (int[] entry : entries) {
            click(main, entry[0]);
            assertEquals(entry[1], next(main).getIntExtra("key_fragment", 0));
        }
    }

    /** A content provider standing in for the device's photo library: one picture. */
    public static class Photos extends ContentProvider {
        /**
         * Static so the test can set it before the provider is created; every query returns one
         * row whose _data column is this path, whatever the uri, projection or selection.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * Returning true marks the provider as loaded; insert, delete and update change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void profileEditsAreSavedAndShownOnMineTab() throws Exception {
        // A fresh user, so the profile changes below leave the seed profile as it was.
        UserBean u = newUser();
        ActivityController<MainActivity> main = mineTab();
        ContentActivity personal = ask(main.get(), R.id.mine_header);
        ContentActivity nick = ask(personal, R.id.rl_account_name);
        ((EditText) nick.findViewById(R.id.nickname_activity_name)).setText("练字的人");
        click(nick, R.id.tvRight);
        answer(personal, nick);
        assertEquals("练字的人", text(personal, R.id.account_name));

        ContentActivity sex = ask(personal, R.id.rl_account_sex);
        click(sex, R.id.sex_woman);
        answer(personal, sex);
        assertEquals("女", text(personal, R.id.account_sex));

        ContentActivity sig = ask(personal, R.id.rl_account_signature);
        ((EditText) sig.findViewById(R.id.signature_text)).setText("  ");
        click(sig, R.id.tvRight);
        // Two spaces count as blank, so the signature screen stays open and returns nothing.
        assertFalse(sig.isFinishing());   // a blank signature is not taken
        ((EditText) sig.findViewById(R.id.signature_text)).setText("每天一页");
        click(sig, R.id.tvRight);
        answer(personal, sig);
        assertEquals("每天一页", text(personal, R.id.account_signature));

        // A 1600 by 1200 JPEG written to the cache is the only picture the photo library offers.
        Bitmap picture = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        File photo = new File(app().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Photos.path = photo.getPath();
        // Registered under the authority "media", so content queries to that authority reach
        // Photos.
        Robolectric.setupContentProvider(Photos.class, "media");
        // Granting read access lets the picker query the library without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(personal, R.id.rl_usericon);
        BoxingActivity picker = open(BoxingActivity.class, next(personal));
        // The picker's decor view holds its grid, and tapping the first row picks the one picture.
        row(picker.getWindow().getDecorView(), 0).performClick();
        answer(personal, picker);
        Fragment profile = screen(personal);
        // The profile page keeps the uploaded image URL in a private img field, which stays empty
        // until the upload returns.
        TestSupport.waitUntil(() -> !TextUtils.isEmpty((String) field(profile, "img")));
        String img = (String) field(profile, "img");
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(img).openStream());
        assertEquals(600, uploaded.getWidth());   // cropped to 1200 square, then scaled for upload
        assertEquals(600, uploaded.getHeight());

        // Saving closes the page, and the backend then holds all four edited values; picking the
        // second sex option is stored as "2".
        click(personal, R.id.account_save);
        TestSupport.waitUntil(personal::isFinishing);
        String saved = data("api/Member/index", auth(u)).toString();
        assertTrue(saved, saved.contains("\"username\":\"练字的人\"") && saved.contains("\"sex\":\"2\"")
                && saved.contains("\"autograph\":\"每天一页\"") && saved.contains("\"img\":\"" + img + "\""));

        // Pausing and resuming the tab makes it fetch the profile again.
        main.pause().resume();
        TestSupport.waitUntil(() -> "练字的人".equals(text(main.get(), R.id.mine_name)));
        assertEquals("每天一页", text(main.get(), R.id.mine_autograph));
    }

    @Test
    public void settingsShowVersionAboutAndHelpPages() {
        // Fragment key 9 is the settings page.
        ContentActivity set = open(key(9));
        // The version line is filled in asynchronously from the backend.
        TestSupport.waitUntil(() -> "发现新版本 v1.2.0".equals(text(set, R.id.set_version)));
        assertEquals("版本 v1.0", text(ask(set, R.id.set_about), R.id.about_version));
        ContentActivity help = ask(set, R.id.set_help);
        int[] pages = {R.id.help_userhelp, R.id.help_statement, R.id.help_introduce};
        String[] ids = {"6", "25", "8"};
        // The pages and ids arrays pair by index: each help entry starts a key_fragment 3 page
        // whose key_url ends with its own id.
        for (int i = 0; i < pages.length; i++) {
            click(help, pages[i]);
            Intent web = next(help);
            assertEquals(3, web.getIntExtra("key_fragment", 0));
            assertTrue(web.getStringExtra("key_url").endsWith("/xieyi/id/" + ids[i]));
        }
    }

    @Test
    public void recommenderIsBoundOnceAndInvalidNumbersAreRefused() throws Exception {
        UserBean u = newUser();
        ContentActivity page = open(key(17));
        EditText phone = page.findViewById(R.id.login_activity_et_input_phone);
        // Each pair is a number to try and the toast that refuses it: a number too short, the
        // user's own phone, and an unregistered number.
        String[][] refused = {{"1380000", "请输入正确的手机号"}, {u.getPhone(), "不能绑定自己为推荐人"},
                {"13700000000", "该手机号未注册"}};
        for (String[] r : refused) {
            phone.setText(r[0]);
            click(page, R.id.btnLogin);
            TestSupport.waitUntil(() -> r[1].equals(toast()));
        }
        // None of the refused numbers closes the page.
        assertFalse(page.isFinishing());
        phone.setText("13800000002");
        click(page, R.id.btnLogin);
        // A registered number binds and closes the page.
        TestSupport.waitUntil(page::isFinishing);
        assertEquals("绑定成功", toast());

        // Opening the page again shows the bound number and hides the button, so a recommender can
        // be bound only once.
        ContentActivity again = open(key(17));
        TestSupport.waitUntil(() -> "13800000002".equals(text(again, R.id.login_activity_et_input_phone)));
        assertEquals("已绑定推荐人手机号", text(again, R.id.bind_state));
        assertEquals(View.GONE, again.findViewById(R.id.btnLogin).getVisibility());
    }

    @Test
    public void fansFollowsUnfollowAndAnotherUsersLists() throws Exception {
        UserBean u = newUser();
        // The new user follows two accounts and one seed account follows the new user, giving one
        // fan and two follows.
        TestSupport.post("api/Member/follow_user", auth(u) + "&user_id2=10002");
        TestSupport.post("api/Member/follow_user", auth(u) + "&user_id2=10003");
        // The follower is signed in only through its uid and token in the request, so the test
        // session stays the new user's.
        TestSupport.post("api/Member/follow_user", "uid=10004&token=seedtoken10004&user_id2=" + u.getUser_id());

        ContentActivity fans = open(key(18));
        View fansList = fans.findViewById(R.id.easyRecyclerView);
        TestSupport.waitUntil(() -> count(fansList) == 1);
        assertEquals("小红", text(row(fansList, 0), R.id.my_video_nickname));

        ContentActivity follows = open(key(19));
        View followList = follows.findViewById(R.id.easyRecyclerView);
        TestSupport.waitUntil(() -> count(followList) == 2);
        TextView button = rowNamed(followList, R.id.my_video_nickname, "李老师").findViewById(R.id.guanzhu);
        assertEquals("已关注", button.getText().toString());
        // Tapping the follow button unfollows, removing the row and the backend entry.
        TestSupport.click(button);
        TestSupport.waitUntil(() -> count(followList) == 1);
        assertEquals("已取消关注", toast());
        assertFalse(data("api/Member/my_follow", auth(u) + "&p=1").toString().contains("李老师"));

        // Keys 131 and 132 list another user's fans and follows for the user_id extra, here the
        // new user after the unfollow.
        ContentActivity hisFans = open(key(131).putExtra("user_id", u.getUser_id()));
        TestSupport.waitUntil(() -> count(hisFans.findViewById(R.id.other_list)) == 1);
        ContentActivity hisFollows = open(key(132).putExtra("user_id", u.getUser_id()));
        View hisList = hisFollows.findViewById(R.id.other_list);
        TestSupport.waitUntil(() -> count(hisList) == 1);
        assertEquals("王老师", text(row(hisList, 0), R.id.my_video_nickname));
    }

    private ContentActivity otherHome(String userId) {
        ContentActivity home = open(key(36).putExtra("user_id", userId));
        // The id line is filled in once the page loads; matching its end with the requested id
        // confirms the right user is shown.
        TestSupport.waitUntil(() -> text(home, R.id.peson_id).endsWith(userId));
        return home;
    }

    @Test
    public void otherHomeShowsTutorFollowsAndTabs() throws Exception {
        // A fresh user, so the home starts unfollowed.
        newUser();
        ContentActivity home = otherHome("10002");
        assertEquals("王老师", text(home, R.id.peson_con));
        assertEquals("6", text(home, R.id.btn_sp_count));
        assertEquals("评分 4.7", text(home, R.id.peson_mark));
        assertEquals("关注", text(home, R.id.otherhome_gz));
        // The fan count before following, to compare with the fans tab afterwards.
        String fans = text(home, R.id.btn_fs_count);
        // The home's default tab is the tutor store.
        assertTrue(screen(home).getChildFragmentManager().findFragmentById(R.id.frame) instanceof DsTutorStoreFragment);

        click(home, R.id.otherhome_gz);
        TestSupport.waitUntil(() -> "已关注".equals(text(home, R.id.otherhome_gz)));
        assertEquals("关注成功", toast());
        click(home, R.id.btn_fs);
        Fragment child = screen(home).getChildFragmentManager().findFragmentById(R.id.frame);
        assertTrue(child instanceof OtherFansFragment);
        // After following, the fans tab lists one more fan than the count read before.
        TestSupport.waitUntil(() -> count(child.getView()) == Integer.parseInt(fans) + 1);
        click(home, R.id.otherhome_gz);
        TestSupport.waitUntil(() -> "关注".equals(text(home, R.id.otherhome_gz)));
        assertEquals("取消成功", toast());

        // Key 24 is the contribution ranking for the given user_id, which holds three rows.
        ContentActivity ranking = open(key(24).putExtra("user_id", "10002"));
        View rankList = ranking.findViewById(R.id.easyRecyclerView);
        TestSupport.waitUntil(() -> list(rankList).getAdapter().getItemCount() == 3);
        assertEquals("500贡献", text(row(rankList, 0), R.id.top_gxs));
        assertEquals("300", text(row(rankList, 0), R.id.gxb_fs));
    }

    @Test
    public void tutorListsAndScenesKeepTheirExtrasThroughRotation() throws Exception {
        // Each page is recreated right after it starts, so its content must still come from extras
        // kept through recreation.
        ContentActivity ranking = recreate(start(key(24, "user_id", "10002")));
        View rankList = ranking.findViewById(R.id.easyRecyclerView);
        TestSupport.waitUntil(() -> list(rankList).getAdapter().getItemCount() == 3);
        assertEquals("500贡献", text(row(rankList, 0), R.id.top_gxs));

        ContentActivity replays = recreate(start(key(129, "type", "2", "user_id", "10002")));
        // With type "2" these pages hide their own toolbar, including after recreation.
        assertEquals(View.GONE, replays.findViewById(R.id.top_toolbar).getVisibility());
        TestSupport.waitUntil(() -> count(replays.findViewById(R.id.tutor_video_rv)) == 3);
        ContentActivity videos = recreate(start(key(130, "type", "2", "user_id", "10002")));
        assertEquals(View.GONE, videos.findViewById(R.id.top_toolbar).getVisibility());
        ContentActivity scenes = recreate(start(key(101, "type", "1")));
        assertEquals("参与活动", text(scenes, R.id.tvTitle));
    }

    @Test
    public void privateMessageOpensChatOrAsksToPayFirst() throws Exception {
        // The seed user may message this tutor directly, so the tap starts a chat with the tutor's
        // chat id.
        ContentActivity taught = otherHome("10002");
        click(taught, R.id.otherhome_sx);
        Intent chat = nextStarted(taught);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hx10002", chat.getStringExtra("userId"));

        // A fresh user gets a pay page instead: key 89, type 2, total 99.
        newUser();
        ContentActivity stranger = otherHome("10002");
        click(stranger, R.id.otherhome_sx);
        Intent payIntent = nextStarted(stranger);
        assertEquals(89, payIntent.getIntExtra("key_fragment", 0));
        assertEquals(2, payIntent.getIntExtra("type", 0));
        assertEquals("99", payIntent.getStringExtra("total"));
        ContentActivity pay = open(payIntent);
        click(pay, R.id.rl_zfb);
        // The charge amount is in cents, so 99 becomes 9900, and the charge carries the order id
        // from the pay intent.
        String charge = nextStarted(pay).getStringExtra(PaymentActivity.EXTRA_CHARGE);
        assertTrue(charge, charge.contains("\"amount\":\"9900\"") && charge.contains(payIntent.getStringExtra("order_id")));
    }

    /** Taps row i of the home's more dialog. */
    private static void moreRow(ContentActivity home, int i) {
        // The dialog is found again by its tag on each call, because each tap on the more button
        // shows it anew.
        DialogFragment more = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("moreDialog");
        // Row i of the dialog's list is laid out if needed, and its qu_xiao view takes the tap.
        TestSupport.click(row(more.getDialog().findViewById(R.id.more_details), i).findViewById(R.id.qu_xiao));
    }

    @Test
    public void reportBlockAndUnblockFromOtherHome() throws Exception {
        UserBean u = newUser();
        ContentActivity home = otherHome("10003");
        click(home, R.id.peson_gengduo);
        // Row 0 swaps the menu for the report reasons, which load asynchronously into a private
        // field.
        moreRow(home, 0);
        DialogFragment more = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("moreDialog");
        TestSupport.waitUntil(() -> field(more, "reportWhyBeanList") != null);
        assertEquals(6, count(more.getDialog().findViewById(R.id.more_details)));
        // With six reasons listed, tapping the reason at position 1 sends the report.
        moreRow(home, 1);
        TestSupport.waitUntil(() -> "举报成功".equals(toast()));

        click(home, R.id.peson_gengduo);
        // Position 1 of the fresh menu blocks the user, who then appears as the only row of the
        // black list.
        moreRow(home, 1);
        TestSupport.waitUntil(() -> "拉黑成功".equals(toast()));
        ContentActivity black = open(key(118));
        TestSupport.waitUntil(() -> count(black.findViewById(R.id.black_list)) == 1);
        assertEquals("李老师", text(row(black.findViewById(R.id.black_list), 0), R.id.name));

        click(home, R.id.peson_gengduo);
        // The same position now unblocks, and the backend black list drops the user.
        moreRow(home, 1);
        TestSupport.waitUntil(() -> "取消拉黑成功".equals(toast()));
        assertFalse(data("api/Index/shield_list", auth(u) + "&p=1").toString().contains("李老师"));
    }

    @Test
    public void blackListRemovesAnUnblockedUser() throws Exception {
        UserBean u = newUser();
        // Two users are blocked straight through the backend before the list opens.
        TestSupport.post("api/Index/shield", auth(u) + "&user_id=10003");
        TestSupport.post("api/Index/shield", auth(u) + "&user_id=10004");
        ContentActivity black = open(key(118));
        View list = black.findViewById(R.id.black_list);
        TestSupport.waitUntil(() -> count(list) == 2);
        // Each row's focus_on view unblocks that row's user and removes the row.
        TestSupport.click(rowNamed(list, R.id.name, "小红").findViewById(R.id.focus_on));
        TestSupport.waitUntil(() -> count(list) == 1);
        assertEquals("取消拉黑成功", toast());
        String left = data("api/Index/shield_list", auth(u) + "&p=1").toString();
        assertTrue(left.contains("李老师") && !left.contains("小红"));

        // Unblocking from the second page reloads from the first.
        for (int i = 0; i < 10; i++) {
            // Ten more users are made by logging in new "137" phones with their SMS codes, then
            // blocked, so eleven are blocked in all.
            String phone = "137" + String.format("%08d", (System.currentTimeMillis() / 10 + seq++) % 100000000);
            String id = data("api/Login/login", "phone=" + phone + "&verify=" + smsCode(phone)).getAsJsonObject().get("user_id").getAsString();
            TestSupport.post("api/Index/shield", auth(u) + "&user_id=" + id);
        }
        ContentActivity paged = open(key(118));
        View all = paged.findViewById(R.id.black_list);
        TestSupport.waitUntil(() -> count(all) == 10);
        // Scrolling to the last row and laying it out makes the list load the second page, which
        // brings the count to 11.
        list(all).scrollToPosition(list(all).getAdapter().getItemCount() - 1);
        row(all, list(all).getAdapter().getItemCount() - 1);
        TestSupport.waitUntil(() -> count(all) == 11);
        TestSupport.click(rowNamed(all, R.id.name, "李老师").findViewById(R.id.focus_on));
        // After the reload from the first page, ten rows remain and none of them is the unblocked
        // user.
        TestSupport.waitUntil(() -> count(all) == 10);
        for (int i = 0; i < count(all); i++) {
            assertFalse("李老师".equals(text(row(all, i), R.id.name)));
        }
    }

    @Test
    public void walletTopUpStaysUnpaidAndHistoryPages() throws Exception {
        ContentActivity wallet = open(key(100));
        RadioGroup prices = wallet.findViewById(R.id.account_prices);
        // The price options are added as radio buttons once the price list loads, three in all.
        TestSupport.waitUntil(() -> prices.getChildCount() == 3);
        String money = data("api/Member/price_list", ME).getAsJsonObject().get("money").getAsString();
        assertEquals(money, text(wallet, R.id.account_money));
        assertEquals("¥30    300 币", ((TextView) prices.getChildAt(1)).getText().toString());

        // Checks the radio button whose id is 2; the charge below is 3000 cents, the ¥30 price.
        prices.check(2);
        click(wallet, R.id.account_alipay);
        Intent request = nextStarted(wallet);
        assertTrue(request.getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"amount\":\"3000\""));
        // The payment screen is opened and its result handed back, giving the cancel toast, and
        // the balance stays unchanged.
        answer(wallet, open(PaymentActivity.class, request));
        assertEquals("取消支付", toast());
        assertEquals(money, data("api/Member/price_list", ME).getAsJsonObject().get("money").getAsString());

        ContentActivity history = ask(wallet, R.id.tvRight);
        View records = history.findViewById(R.id.history_list);
        TestSupport.waitUntil(() -> count(records) >= 10);
        list(records).scrollToPosition(list(records).getAdapter().getItemCount() - 1);
        row(records, list(records).getAdapter().getItemCount() - 1);
        TestSupport.waitUntil(() -> count(records) == 12);   // the unpaid top-up is not listed
        // The newest record is listed first and shows the successful state.
        assertEquals("成功", text(row(records, 0), R.id.tv_state));
    }

    @Test
    public void withdrawalKeepsTheTypedAmountAfterReturning() throws Exception {
        // The withdrawal test uses seed user 10003, whose records are read below with its own uid
        // and token.
        TestSupport.signIn(app(), "13800000003");
        ActivityController<ContentActivity> c = Robolectric.buildActivity(ContentActivity.class, key(112)).setup();
        opened.add(c);
        ContentActivity a = c.get();
        TestSupport.waitUntil(() -> !TextUtils.isEmpty(text(a, R.id.can_carry)));
        ((EditText) a.findViewById(R.id.et_longpiao)).setText("10");
        ((TextView) a.findViewById(R.id.can_carry)).setText("");
        c.pause().stop().restart().resume();   // back from the withdrawal record
        TestSupport.waitUntil(() -> !TextUtils.isEmpty(text(a, R.id.can_carry)));
        // The typed 10 is still there after the reload, so the withdrawal is sent with it and the
        // screen closes.
        click(a, R.id.withdrawal_btn);
        TestSupport.waitUntil(a::isFinishing);
        JsonObject last = data("api/Member/withdraw_record", "uid=10003&token=seedtoken10003&p=1&pagesize=10")
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        // The newest record holds a score of 10 for an amount of 1.
        assertEquals("10", last.get("score").getAsString());
        assertEquals("1", last.get("amount").getAsString());
    }

    private ContentActivity upgradePage(ContentActivity from) throws Exception {
        // Opens the upgrade page from the intent the previous click started, waits for its private
        // upgradeShowBean to load, then taps go.
        ContentActivity upgrade = open(next(from));
        Fragment page = screen(upgrade);
        TestSupport.waitUntil(() -> field(page, "upgradeShowBean") != null);
        click(upgrade, R.id.go);
        return upgrade;
    }

    @Test
    public void membershipUpgradeCreatesOrderAndOpensPay() throws Exception {
        ContentActivity members = open(key(104));
        View list = members.findViewById(R.id.easy_recyclerview);
        // One membership is current and one has expired.
        TestSupport.waitUntil(() -> count(list) == 2);
        View wang = rowNamed(list, R.id.teacher, "名师：  王老师");
        assertEquals("高级会员", text(wang, R.id.vip_state));
        assertTrue(text(rowNamed(list, R.id.teacher, "名师：  李老师"), R.id.time).endsWith("已过期"));

        TestSupport.click(wang.findViewById(R.id.renewal));
        ContentActivity upgrade = upgradePage(members);
        // Tapping go on the upgrade page shows the sheet as a dialog fragment under this tag.
        DialogFragment window = (DialogFragment) upgrade.getSupportFragmentManager().findFragmentByTag("MemberUpgradeWindow");
        assertNotNull(window);
        View sheet = window.getView();
        assertEquals(View.GONE, sheet.findViewById(R.id.gaoji).getVisibility());
        assertEquals("¥ 298", text(sheet, R.id.zj_money));
        TestSupport.click(sheet.findViewById(R.id.yes));
        Intent payIntent = nextStarted(upgrade);
        // Confirming the sheet starts a pay page of type 1 at the sheet's price.
        assertEquals(1, payIntent.getIntExtra("type", 0));

        ContentActivity pay = open(payIntent);
        assertEquals("¥ 298", text(pay, R.id.total));
        click(pay, R.id.rl_wx);
        Intent charge = nextStarted(pay);
        // The ¥298 price is charged as 29800 cents.
        assertTrue(charge.getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"amount\":\"29800\""));
        answer(pay, open(PaymentActivity.class, charge));
        assertEquals("取消支付", toast());
        // After the cancelled payment, the backend's upgrade status for that tutor reads "2".
        assertEquals("2", data("api/Home/upgrade_show", ME + "&user_id=10002").getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void upgradePageAndSheetSurviveRotation() throws Exception {
        // Key 105 opens the upgrade page for user_id 10002, and it is recreated before its data
        // loads.
        ContentActivity upgrade = recreate(start(key(105, "user_id", "10002")));
        Fragment page = shown(upgrade);
        TestSupport.waitUntil(() -> field(page, "upgradeShowBean") != null);
        click(upgrade, R.id.go);
        // After another recreation, the sheet opened before it still shows the tutor name and
        // price.
        ContentActivity again = recreate(upgrade);
        DialogFragment window = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("MemberUpgradeWindow");
        assertEquals("王老师", text(window.getView(), R.id.name));
        assertEquals("¥ 298", text(window.getView(), R.id.zj_money));
    }

    @Test
    public void diamondMemberCannotUpgradeFurther() throws Exception {
        // Seed user 13800000004 already holds the top level for this tutor, so go shows the
        // top-level toast instead of the sheet.
        TestSupport.signIn(app(), "13800000004");
        ContentActivity home = otherHome("10002");
        click(home, R.id.otherhome_hysj);
        upgradePage(home);
        assertEquals("你已经是最高等级了", toast());
    }
}
