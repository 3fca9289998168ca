package com.galrarel.qianbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.galrarel.qianbao.im.ui.login.IntroPageActivity;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): starts the stand-in servers, launches the app as the manifest's
 * MAIN/LAUNCHER entry says, follows the screens it opens until the main screen, lets it load, prints
 * that screen's visible texts and saves a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Launches the app and follows each screen it starts, up to the main screen. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        Activity previous = null;
        for (int hop = 0; hop < 8 && intent != null; hop++) {
            System.out.println("start: " + intent.getComponent().getClassName());
            Intent started = intent;
            previous = activity;
            activity = StandIn.opened(Robolectric.buildActivity(activityClass(intent), intent).setup()).get();
            if (activity instanceof MainTabActivity) {
                break;
            }
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null && activity instanceof IntroPageActivity) {
                intent = passIntro(previous, started, activity);
            }
        }
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** On a first run: swipes to the guide page with the button, as a user does, taps it, and hands its result back. */
    private static Intent passIntro(Activity caller, Intent started, Activity intro) {
        ViewPager pager = intro.findViewById(R.id.view_pager);
        try {
            while (pager.getCurrentItem() < pager.getAdapter().getCount() - 2) {
                // right to left across the page; its frames turn it to the next page
                int next = pager.getCurrentItem() + 1;
                float y = pager.getHeight() / 2f;
                AppFlow.drag(pager, pager.getWidth() * 0.9f, y, pager.getWidth() * 0.1f, y);
                StandIn.waitFor(() -> {
                    AppFlow.frame(pager);
                    ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                    return pager.getCurrentItem() == next && pager.getScrollX() == next * pager.getWidth();
                });
            }
            AppFlow.clickText(pager, "立即体验");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(caller).receiveResult(started, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && seen(view)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Whether a user sees the view: shown, of some size, and inside its window once the scrolling
     * containers that hold it have brought it there, with its middle not under an action bar drawn over
     * the content (an overlay theme's) in the same window.
     */
    public static boolean seen(View view) {
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        android.graphics.Rect shown = new android.graphics.Rect();
        return view.getGlobalVisibleRect(shown) && !underBar(view, shown.centerX(), shown.centerY());
    }

    /** Whether the window's action bar, where it does not hold the view, is shown over the point. */
    private static boolean underBar(View view, int x, int y) {
        View bar = view.getRootView().findViewById(R.id.action_bar_container);
        for (View up = view; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
            if (up == bar) {
                return false;
            }
        }
        android.graphics.Rect covered = new android.graphics.Rect();
        return bar != null && bar.isShown() && bar.getGlobalVisibleRect(covered) && covered.contains(x, y);
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePicture(Activity activity, File file) throws Exception {
        savePicture(activity.getWindow().getDecorView(), file);
    }

    /** Draws a window (a screen's, a dialog's) into a PNG file. */
    public static void savePicture(View decor, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        StandIn.server();
        Activity activity = launch();
        // lets the home tab's requests come back from the stand-in server
        for (int i = 0; i < 40; i++) {
            StandIn.waitFor(() -> true);
            Thread.sleep(50);
        }
        System.out.println("screen: " + activity.getClass().getName());
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File("target/start.png");
        savePicture(activity, png);
        System.out.println("picture: " + png.getAbsolutePath());
    }
}
