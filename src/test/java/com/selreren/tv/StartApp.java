/*
 * Walks the app's first screens and dumps them, run as a single JUnit method. It starts the
 * backend and launches MainActivity signed out. If that hands off to login, it shows the login
 * screen, signs in the seeded phone and launches MainActivity again. Each screen shown has its
 * visible texts printed and is drawn at 480x800 into a PNG under target/. Tabs after the first are
 * then selected one at a time and shown too.
 */
package com.selreren.tv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreren.tv.util.SpSingleInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the backend stand-in, launches MainActivity under
 * Robolectric, prints the texts on screen and writes screenshots to target/. Not part of the test
 * suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startBackend();
        SpSingleInstance.getSpSingleInstance().setUserBean(null);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        // A null intent means MainActivity did not route to login, so it is shown as it stands.
        if (next != null) {
            Activity login = Robolectric.buildActivity(com.selreren.tv.mvp.activity.ContentActivity.class, next).setup().get();
            show("login", login);
            TestSupport.signIn(RuntimeEnvironment.getApplication(), TestSupport.SEED_PHONE);
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        show("main", main);
        android.support.design.widget.TabLayout tabs = main.findViewById(R.id.main_tabs);
        // Starts at 1 because tab 0 is already on screen in the main dump.
        for (int i = 1; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            show("tab" + i, main);
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        // Fifty rounds of idling with a 20 ms sleep, about a second, let io-thread replies reach
        // the main looper before the screen is read.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("==== " + name + ": " + activity.getClass().getSimpleName());
        printTexts(root);
        // A fixed 480x800 measure and layout gives the views a size to draw at. FileOutputStream
        // throws if target/ does not exist.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("==== screenshot: target/screenshot-" + name + ".png");
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only visible TextViews with non-empty text are printed, in tree order, one per line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
