package com.selreren.tv;

import android.content.Context;
import android.os.Looper;

import com.selreren.tv.bean.UserBean;
import com.selreren.tv.util.SPUtils;
import com.selreren.tv.util.SpSingleInstance;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps for the tests: the backend stand-in, waiting for Rx work, and the seeded user.
 */
public final class TestSupport {
    public static final String SEED_PHONE = "13800000001";

    private TestSupport() {
    }

    public static void startBackend() {
        BackendServer.start();
    }

    /**
     * Clicks as a user does, then lets the main looper run what the click posted (ButterKnife
     * ignores a second click until then).
     */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds, giving the io thread time to answer.
     */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /**
     * Signs the seeded user in through the backend stand-in and saves it as the app does.
     */
    public static UserBean signIn(Context context, String phone) throws Exception {
        String code = smsCode(phone);
        String json = post("api/Login/login", "phone=" + phone + "&verify=" + code);
        UserBean user = new Gson().fromJson(new com.google.gson.JsonParser().parse(json)
                .getAsJsonObject().get("data"), UserBean.class);
        SpSingleInstance.getSpSingleInstance().setUserBean(user);
        SPUtils.saveObJ1(context, "userbean", user);
        return user;
    }

    /**
     * Asks the stand-in for a code and reads it from its log, as a user reads the SMS.
     */
    public static String smsCode(String phone) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            post("api/Public/sendSMS", "mobile=" + phone + "&type=3&state=");
        } finally {
            System.setOut(out);
        }
        return lastCode(log.toString("UTF-8"), phone);
    }

    public static String lastCode(String log, String phone) {
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(log);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    public static String post(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL("http://127.0.0.1:" + BackendServer.PORT + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }
}
