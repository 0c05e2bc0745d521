/*
 * Drives the app's start and login screens under Robolectric against the local backend that
 * TestSupport starts once per class. Each test begins signed out by clearing the in-memory user.
 * It then either launches MainActivity to see where it routes, or opens ContentActivity with key
 * 4, the login screen, and acts through its views. Server replies arrive on another thread, so
 * checks on toasts, finishing and shown text go through TestSupport.waitUntil, which idles the
 * main looper between polls for up to 10 seconds. The SMS code is read from what the backend
 * prints to System.out while the send runs.
 */
package com.selreren.tv;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.util.SPUtils;
import com.selreren.tv.util.SpSingleInstance;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.selreren.tv.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C1-C3: the start, phone login and third-party sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @BeforeClass
    public static void backend() {
        // Runs once before the first test; the sign-in and the screens below post their requests
        // to it.
        TestSupport.startBackend();
    }

    @Before
    public void signedOut() {
        // Clears only the SpSingleInstance holder, so each test starts with no user in memory.
        SpSingleInstance.getSpSingleInstance().setUserBean(null);
    }

    private ContentActivity openLogin() {
        // Key 4 is the same key MainActivity sends when it holds no user, as
        // startWithoutUserOpensLogin checks.
        return open(4);
    }

    @Test
    public void startWithoutUserOpensLogin() {
        // setup() runs create through resume. With no user, MainActivity finishes itself and
        // starts ContentActivity, which Robolectric records instead of launching.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        // 0 is the fallback for a missing extra, so an intent without key_fragment fails here
        // rather than passing.
        assertEquals(4, next.getIntExtra("key_fragment", 0));
    }

    /**
     * The h2000dp qualifier makes the screen 2000dp tall, giving each tab room to lay out the
     * texts searched for below.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void startWithSavedUserShowsTabs() throws Exception {
        // signIn saves the user both to preferences and to SpSingleInstance. Clearing the latter
        // leaves only the saved copy, so the user_id check below shows MainActivity restored it
        // from preferences.
        TestSupport.signIn(RuntimeEnvironment.getApplication(), TestSupport.SEED_PHONE);
        SpSingleInstance.getSpSingleInstance().setUserBean(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertEquals("10001", SpSingleInstance.getSpSingleInstance().getUserBean().getUser_id());
        android.support.design.widget.TabLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals(5, tabs.getTabCount());
        String auth = "uid=10001&token=seedtoken10001";
        // Expected texts, in tab order, come from the backend's replies for user 10001: first
        // video title, first mall goods name, first cart row or recommendation, first topic
        // content, and the member's username.
        String[] shown = {
                data("api/Home/video", auth + "&p=1").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("title").getAsString(),
                data("api/Mall/index", "").getAsJsonObject().getAsJsonArray("goods").get(0).getAsJsonObject().get("name").getAsString(),
                firstName(data("api/Mall/goods_cart", auth).getAsJsonObject().getAsJsonArray("list"), auth),
                data("api/Topical/index", auth + "&p=1&pagesize=10").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString(),
                data("api/Member/index", auth).getAsJsonObject().get("username").getAsString()};
        // Tabs are selected in turn, and each text must appear in a visible view; waitUntil fails
        // the test after 10 seconds otherwise.
        for (int i = 0; i < shown.length; i++) {
            tabs.getTabAt(i).select();
            String text = shown[i];
            TestSupport.waitUntil(() -> hasText(main.getWindow().getDecorView(), text));
        }
    }

    /**
     * The first cart row, or, for an empty cart, the first recommendation the cart shows instead.
     */
    private static String firstName(com.google.gson.JsonArray cart, String auth) throws Exception {
        // For an empty cart, maybe_enjoy is asked instead; its data is itself the array, not an
        // object holding a list.
        if (cart.size() == 0) {
            cart = data("api/mall/maybe_enjoy", auth).getAsJsonArray();
        }
        return cart.get(0).getAsJsonObject().get("name").getAsString();
    }

    private static boolean hasText(View view, String text) {
        // An invisible view hides its whole subtree, because recursion stops here before reaching
        // its children.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // contentEquals compares the characters of the CharSequence directly, so styled text
        // matches without toString.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        ContentActivity activity = openLogin();
        EditText phone = activity.findViewById(R.id.login_activity_et_input_phone);
        phone.setText(TestSupport.SEED_PHONE);
        // logOf captures System.out during the click, where the backend prints the code. Waiting
        // for the success toast inside it keeps the capture on until the send has been answered.
        String log = logOf(() -> {
            TestSupport.click(activity.findViewById(R.id.findpwdback_get_verificationcode));
            TestSupport.waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        });
        // lastCode keeps the final match, so older codes logged for the same phone are ignored.
        String code = TestSupport.lastCode(log, TestSupport.SEED_PHONE);
        assertNotNull(code);
        ((EditText) activity.findViewById(R.id.login_phone_yzm)).setText(code);
        TestSupport.click(activity.findViewById(R.id.btnLogin));
        // A successful login finishes the screen and starts MainActivity; the user and phone are
        // then read back from preferences.
        TestSupport.waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        UserBean saved = SPUtils.getObJ1(activity, "userbean");
        assertEquals("10001", saved.getUser_id());
        assertEquals(TestSupport.SEED_PHONE, SPUtils.getString(activity, "phone_number"));
    }

    @Test
    public void invalidPhoneAndWrongCodeAreRefused() {
        ContentActivity activity = openLogin();
        EditText phone = activity.findViewById(R.id.login_activity_et_input_phone);
        phone.setText("12345");
        TestSupport.click(activity.findViewById(R.id.findpwdback_get_verificationcode));
        // Five digits are refused without any wait: the toast, checked right after the click, is
        // the phone input's hint string.
        assertEquals(activity.getString(R.string.login_activity_et_input_phone), ShadowToast.getTextOfLatestToast());

        phone.setText(TestSupport.SEED_PHONE);
        ((EditText) activity.findViewById(R.id.login_phone_yzm)).setText("00000");
        TestSupport.click(activity.findViewById(R.id.btnLogin));
        TestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void qqSignInCancelledKeepsLoginUsable() {
        ContentActivity activity = openLogin();
        // The QQ click is expected to end in a cancel at once: the toast is read without waiting,
        // the progress bar is hidden again and the login button still works.
        TestSupport.click(activity.findViewById(R.id.qq));
        assertEquals("取消了 QQ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.btnLogin).isEnabled());
    }
}
