package com.selreren.tv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.util.SPUtils;
import com.selreren.tv.util.SpSingleInstance;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps for the tests: the backend stand-in, the seeded user, opening screens, waiting for
 * Rx work and finding what a screen shows.
 */
public final class TestSupport {
    public static final String SEED_PHONE = "13800000001";

    /** The seeded user's id and token, as a form to the stand-in starts. */
    public static final String ME = "uid=10001&token=seedtoken10001";

    /** The user signed in last. */
    public static UserBean user;

    private TestSupport() {
    }

    public static void startBackend() {
        BackendServer.start();
    }

    // ---- the backend stand-in and the signed-in user ----

    /**
     * Signs the seeded user in through the backend stand-in and saves it as the app does.
     */
    public static UserBean signIn(Context context, String phone) throws Exception {
        String code = smsCode(phone);
        String json = post("api/Login/login", "phone=" + phone + "&verify=" + code);
        user = new Gson().fromJson(new JsonParser().parse(json)
                .getAsJsonObject().get("data"), UserBean.class);
        SpSingleInstance.getSpSingleInstance().setUserBean(user);
        SPUtils.saveObJ1(context, "userbean", user);
        return user;
    }

    public static UserBean signIn(String phone) throws Exception {
        return signIn(RuntimeEnvironment.getApplication(), phone);
    }

    /** The token of the user the app holds. */
    public static String token() {
        return SpSingleInstance.getSpSingleInstance().getUserBean().getToken();
    }

    public static String auth(UserBean u) {
        return "uid=" + u.getUser_id() + "&token=" + u.getToken();
    }

    /**
     * Asks the stand-in for a code and reads it from its log, as a user reads the SMS.
     */
    public static String smsCode(String phone) throws Exception {
        return lastCode(logOf(() -> post("api/Public/sendSMS", "mobile=" + phone + "&type=3&state=")), phone);
    }

    public static String lastCode(String log, String phone) {
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(log);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    public interface Steps {
        void run() throws Exception;
    }

    /** What the backend stand-in logs while the steps run. */
    public static String logOf(Steps steps) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            steps.run();
        } finally {
            System.setOut(out);
        }
        return log.toString("UTF-8");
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

    /** The data of a stand-in reply. */
    public static JsonElement data(String path, String form) throws Exception {
        return new JsonParser().parse(post(path, form)).getAsJsonObject().get("data");
    }

    /** The data of a stand-in call as the signed-in user. */
    public static JsonElement http(String path, String form) throws Exception {
        return data(path, auth(user) + "&" + form);
    }

    // ---- screens ----

    /** ContentActivity's intent for a key and string extras (name, value...). */
    public static Intent key(int key, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", key);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    public static ContentActivity open(int key, String... extras) {
        return start(key(key, extras));
    }

    public static ContentActivity start(Intent intent) {
        ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();

    /** Recreates a screen opened by start as a rotation does (state saved, new instance); the new activity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        ActivityController<T> controller = (ActivityController<T>) CONTROLLERS.remove(activity);
        controller.recreate();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** The fragment shown in ContentActivity's container. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(Activity a) {
        return (T) ((ContentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
    }

    /** Selects a main tab; the view of its fragment. */
    public static View tab(MainActivity main, int index, Class<? extends Fragment> type) {
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(index).select();
        frames();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next screen the activity opened, which must be ContentActivity with this key. */
    public static Intent next(Activity from, int key) {
        Intent intent = next(from);
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(key, intent.getIntExtra("key_fragment", 0));
        return intent;
    }

    /** The next screen the activity starts, once the replies it waits for have come. */
    public static Intent nextStarted(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return next(activity);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- the main looper ----

    /**
     * Clicks as a user does, then lets the main looper run what the click posted (ButterKnife
     * ignores a second click until then).
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets layout passes (posted as frames) run. */
    public static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Idles the main looper until the condition holds, giving the io thread time to answer.
     */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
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

    // ---- views ----

    public static <T extends View> T find(View root, Class<T> type) {
        return type.cast(first(root, type::isInstance));
    }

    /** The first TextView under root showing exactly this text. */
    public static TextView withText(View root, String text) {
        return (TextView) first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static View first(View root, Predicate<View> test) {
        for (int i = 0; !test.test(root) && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = first(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return test.test(root) ? root : null;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ---- lists ----

    /** The list inside view (an EasyRecyclerView or any view holding one), or view itself. */
    public static RecyclerView list(View view) {
        return find(view, RecyclerView.class);
    }

    public static RecyclerView list(Activity a, int id) {
        return list(a.findViewById(id));
    }

    public static RecyclerView list(View root, int id) {
        return list(root.findViewById(id));
    }

    public static RecyclerArrayAdapter<?> adapter(RecyclerView rv) {
        return (RecyclerArrayAdapter<?>) rv.getAdapter();
    }

    /** Data rows (no headers, footers or load-more row). */
    public static int count(RecyclerView rv) {
        return rv.getAdapter() instanceof RecyclerArrayAdapter ? adapter(rv).getCount() : rv.getAdapter().getItemCount();
    }

    /** The row at an adapter position, scrolled into view. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        frames();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the list's end, where the load-more row asks for the next page. */
    public static void scrollToEnd(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        frames();
    }
}
