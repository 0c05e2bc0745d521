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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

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
        TestSupport.startBackend();
    }

    @Before
    public void signedOut() {
        SpSingleInstance.getSpSingleInstance().setUserBean(null);
    }

    private ContentActivity openLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 4);
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startWithoutUserOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("key_fragment", 0));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void startWithSavedUserShowsTabs() throws Exception {
        TestSupport.signIn(RuntimeEnvironment.getApplication(), TestSupport.SEED_PHONE);
        SpSingleInstance.getSpSingleInstance().setUserBean(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertEquals("10001", SpSingleInstance.getSpSingleInstance().getUserBean().getUser_id());
        android.support.design.widget.TabLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals(5, tabs.getTabCount());
        String auth = "uid=10001&token=seedtoken10001";
        String[] shown = {
                data("api/Home/video", auth + "&p=1").getAsJsonArray("list").get(0).getAsJsonObject().get("title").getAsString(),
                data("api/Mall/index", "").getAsJsonArray("goods").get(0).getAsJsonObject().get("name").getAsString(),
                data("api/Mall/goods_cart", auth).getAsJsonArray("list").get(0).getAsJsonObject().get("name").getAsString(),
                data("api/Topical/index", auth + "&p=1&pagesize=10").getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString(),
                data("api/Member/index", auth).get("username").getAsString()};
        for (int i = 0; i < shown.length; i++) {
            tabs.getTabAt(i).select();
            String text = shown[i];
            TestSupport.waitUntil(() -> hasText(main.getWindow().getDecorView(), text));
        }
    }

    private static com.google.gson.JsonObject data(String path, String form) throws Exception {
        return new com.google.gson.JsonParser().parse(TestSupport.post(path, form)).getAsJsonObject().getAsJsonObject("data");
    }

    private static boolean hasText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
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
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            TestSupport.click(activity.findViewById(R.id.findpwdback_get_verificationcode));
            TestSupport.waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setOut(out);
        }
        String code = TestSupport.lastCode(log.toString("UTF-8"), TestSupport.SEED_PHONE);
        assertNotNull(code);
        ((EditText) activity.findViewById(R.id.login_phone_yzm)).setText(code);
        TestSupport.click(activity.findViewById(R.id.btnLogin));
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
        TestSupport.click(activity.findViewById(R.id.qq));
        assertEquals("取消了 QQ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.btnLogin).isEnabled());
    }
}
