package com.galrarel.qianbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.ui.login.LoginActivity;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

/** The steps every part's tests take: start the app, sign in, open the next screen, wait for the stand-in. */
public final class AppFlow {

    public static final String PASSWORD = "abc12345";

    private AppFlow() {
    }

    public static AppServer server() throws Exception {
        return StandIn.server();
    }

    /** A new start of the app's process, up to its main screen. */
    public static Activity start() throws Exception {
        server();
        StandIn.newProcess();
        return AppStart.launch();
    }

    /** From the start: the "me" tab asks for a sign-in when nobody is signed in. */
    public static LoginActivity openLogin(Activity main) throws Exception {
        tab(main, 4);
        return (LoginActivity) follow(main);
    }

    /** Signs in on the login screen; the screens finished before it are gone by then, as on the phone. */
    public static void signIn(LoginActivity login, String name, String password) {
        StandIn.endScreens(false);
        ((EditText) login.findViewById(R.id.name_ed)).setText(name);
        ((EditText) login.findViewById(R.id.password_ed)).setText(password);
        tap(login.findViewById(R.id.login_bt));
    }

    /** Registers the account if the stand-in lacks it, starts the app and signs in as a user does; the main screen. */
    public static Activity signedIn(String phone) throws Exception {
        Activity main = start();
        UserItem saved = UserShareedpreference.getUser(main);
        if (!android.text.TextUtils.isEmpty(saved.getPassword())) {
            // The start signs in the account whose password it kept, by itself (WelcomeActivity): a user waits for
            // that, and signs it out in the settings to sign in as another one.
            waitFor(() -> QianbaoApplication.isLoggedIn);
            if (phone.equals(saved.getName())) {
                return main;
            }
            signOutInSettings(main);
        }
        return signedIn(main, phone);
    }

    /** Registers the account if the stand-in lacks it and signs in from this main screen's 我, as a user does (after a sign-out, in the same process); the main screen, on 我. */
    public static Activity signedIn(Activity main, String phone) throws Exception {
        AppServer server = server();
        if (!server.accounts.containsKey(phone)) {
            server.register(phone, PASSWORD);
        }
        LoginActivity login = openLogin(main);
        signIn(login, phone, PASSWORD);
        waitFor(() -> QianbaoApplication.isLoggedIn && login.isFinishing());
        // The finished login screen's result goes back to 我, which asked for it: the main screen shows 我.
        deliverResult(main, login);
        return main;
    }

    /** Waits for the account's IM connection from the 消息 tab, whose "not connected" bar connects again when tapped. */
    public static void imConnected(Activity main, long me) throws Exception {
        AppServer server = server();
        tab(main, 1);
        int[] tries = {0};
        waitFor(() -> {
            View bar = main.findViewById(R.id.msg_center_network_error);
            if (++tries[0] % 40 == 0 && bar != null && bar.getVisibility() == View.VISIBLE) {
                tap(bar);
            }
            return server.imConnected(me);
        });
    }

    /** Signs out, so the next test starts with nobody signed in (the app's flags outlive a test), and ends the services. */
    public static void signOut() {
        QianbaoApplication.getInstance().logout();
        try {
            StandIn.endServices();
        } catch (InterruptedException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs out as a user does (我 -> 设置 -> 退出 -> 退出当前账号, confirmed), which also ends the IM connection; the main screen, on 首页. */
    public static Activity signOutInSettings(Activity main) throws Exception {
        tab(main, 4);
        clickText(main.findViewById(R.id.me_recycler_view), "设置");
        Activity setting = follow(main);
        tap(setting.findViewById(R.id.setting_exit));
        tap(shadowOf(setting.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_exit_account));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // The main screen under the settings takes the home intent (CLEAR_TOP | SINGLE_TOP) as on the phone, not a second one;
        // the signed-out account's screens above it end.
        Intent[] home = new Intent[1];
        waitFor(() -> (home[0] = shadowOf(setting.getApplication()).getNextStartedActivity()) != null);
        StandIn.screen(StandIn.clearTop(home[0])).newIntent(home[0]);
        return main;
    }

    /** Taps a main tab: 0 首页, 1 消息, 2 广场, 3 发现, 4 我. */
    public static void tab(Activity main, int index) {
        ViewGroup tabs = main.findViewById(R.id.main_tab_bar);
        tap(tabs.getChildAt(index));
        ShadowLooper.idleMainLooper();
    }

    /** Whether opened screens and returned results get a parcelled copy of the extras, as on a phone, not the caller's own objects; a test that sets it resets it. */
    public static boolean parcelled;

    /** Opens the screen that the last action (tap, touch, ...) started, the last one where it started several. */
    public static Activity follow(Activity from) throws Exception {
        return opened(from).get();
    }

    /** Opens the screen that an activity started last; its controller runs the rest of its life (back to it, ...). */
    @SuppressWarnings("unchecked")
    public static org.robolectric.android.controller.ActivityController<? extends Activity> opened(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from.getApplication()).getNextStartedActivity()) != null);
        next[0] = parcelled ? parcel(next[0]) : next[0];
        // The screens started before it, and not opened, are dropped: the next follow sees only what is started after.
        dropStarted();
        // A CLEAR_TOP intent ends the screens above the open screen it names; a single-top one takes it as a new intent.
        Activity top = StandIn.clearTop(next[0]);
        if (top != null) {
            StandIn.screen(top).newIntent(next[0]);
            return StandIn.screen(top);
        }
        // An implicit intent (a server action naming an intent) opens the activity the manifest declares for it, which gets a
        // copy naming it: the intent as the app started it stays, for its result to find (ShadowActivity.receiveResult).
        String name = next[0].getComponent() != null ? next[0].getComponent().getClassName()
                : from.getPackageManager().resolveActivity(next[0], 0).activityInfo.name;
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // A screen opened from another is not its task's root, as on the phone; the one on top pauses, and stops once it is covered.
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = Robolectric.buildActivity(type,
                next[0].getComponent() != null ? next[0] : new Intent(next[0]));
        shadowOf(screen.get()).setIsTaskRoot(false);
        Activity under = StandIn.top();
        if (under != null && under.isResumed()) {
            StandIn.screen(under).pause();
        }
        StandIn.opened(screen.setup());
        if (under != null) {
            StandIn.screen(under).stop();
        }
        return screen;
    }

    /** Goes back to this screen as a user does: the back key, each press on the screen opened last after it that is still open. */
    public static void back(Activity to) {
        for (Activity above; (above = StandIn.above(to)) != null; ) {
            View window = backKey(above);
            if (!above.isFinishing() && android.view.WindowManagerGlobal.getInstance().getWindowViews().contains(window)) {
                throw new AssertionError("back does not leave " + above);
            }
        }
    }

    /**
     * The back key pressed on this screen, as the phone hands it on: to the window on top of the screen that takes keys (a
     * dialog or a popup shown over it, else the screen's own); a screen it ends is ended (StandIn.endFinished). That window.
     */
    public static View backKey(Activity screen) {
        View window = screen.getWindow().getDecorView();
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (View above : windows.subList(windows.indexOf(window) + 1, windows.size())) {
            int flags = ((android.view.WindowManager.LayoutParams) above.getLayoutParams()).flags;
            if (owner(above) == owner(window) && above.isShown() && (flags & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                window = above;
            }
        }
        // A phone the user touched is in touch mode: no control holds the focus only keys give it (a focused tab strip takes back).
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(window.getViewRootImpl(), "ensureTouchModeLocally",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        StandIn.endFinished();
        return window;
    }

    /** Hands a finished screen's result (setResult) back to the screen that started it for a result. */
    public static void deliverResult(Activity caller, Activity finished) {
        Intent result = shadowOf(finished).getResultIntent();
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                parcelled && result != null ? parcel(result) : result);
        ShadowLooper.idleMainLooper();
    }

    /** The intent as it comes out of a parcel, the way a phone hands it to another screen. */
    private static Intent parcel(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        StandIn.waitFor(condition);
    }

    /**
     * Taps what shows this text, as a user does: the nearest view around it that takes a click, refused as tap refuses.
     * Lists under root scroll down until the text shows. While the screen settles the text is looked up again, as a user
     * taps what shows now: a list that answers rebuilt meanwhile shows it in another view.
     */
    public static void clickText(View root, String text) throws InterruptedException {
        scrollTo(root, text);
        tapShown(() -> {
            View view = clickable(findText(root, text));
            if (view == null) {
                scrollLists(root);
            }
            return view;
        }, text);
    }

    /**
     * Taps the view that lookup finds, looked up again while the screen settles, as a user taps what shows now: a list
     * that answers lays its rows out anew meanwhile, and the row found before is no longer shown.
     */
    public static void tapShown(java.util.function.Supplier<View> lookup) throws InterruptedException {
        tapShown(lookup, "the view looked up");
    }

    /** tapShown, refusing with what was looked up where nothing shows. */
    private static void tapShown(java.util.function.Supplier<View> lookup, String what) throws InterruptedException {
        View[] view = new View[1];
        BooleanSupplier shown = () -> (view[0] = lookup.get()) != null && pressable(view[0]);
        ShadowLooper.idleMainLooper();
        if (!shown.getAsBoolean() && !settles(shown)) {
            throw new AssertionError(view[0] == null ? "nothing to tap: " + what : "a user can't see, reach or press " + view[0]);
        }
        press(view[0]);
    }

    /** Presses a view found pressable just now, with no clock run between (which may lay it out anew). */
    private static void press(View view) {
        dropStarted();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The nearest view around this one (itself first) that takes a click, or null. */
    private static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /**
     * Taps a control found by its id, as a user does: only once a user sees it (AppStart.seen), on a screen laid out,
     * and it is enabled (a disabled one takes no touch) and no dialog or popup of its screen takes the touch (covered);
     * while the screen still settles (a bar sliding in), the clock runs a little as the user waits.
     */
    public static void tap(View view) {
        reachable(view).performClick();
    }

    /** Long-presses a view as a user does, refused as tap refuses: its own long-click, or (a list's row) its list's. */
    public static void longPress(View view) {
        reachable(view).performLongClick();
        ShadowLooper.idleMainLooper();
    }

    private static View reachable(View view) {
        ShadowLooper.idleMainLooper();
        try {
            if (view == null || !pressable(view) && !settles(() -> pressable(view))) {
                throw new AssertionError("a user can't see, reach or press " + view);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // What this action starts is the screen follow opens: the screens started before it, and not opened, are dropped.
        dropStarted();
        return view;
    }

    /** Forgets the screens started and not opened, so that follow sees only what is started after. */
    private static void dropStarted() {
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Whether a user can press the view now: seen, enabled, under no dialog or popup of its screen and no screen opened after it. */
    public static boolean pressable(View view) {
        return AppStart.seen(view) && view.isEnabled() && !covered(view);
    }

    /**
     * Whether a window of the same screen shown above the view's own (a dialog, a popup) takes a touch at the view's
     * middle: one that holds that point, or one that takes every touch (touch-modal, as a dialog is); or a screen opened
     * after the view's own is still open (not finishing) above it.
     */
    private static boolean covered(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        view.getGlobalVisibleRect(shown);
        int[] window = new int[2];
        view.getRootView().getLocationOnScreen(window);
        int x = shown.centerX() + window[0], y = shown.centerY() + window[1];
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (View above : windows.subList(windows.indexOf(view.getRootView()) + 1, windows.size())) {
            android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) above.getLayoutParams();
            int[] at = new int[2];
            above.getLocationOnScreen(at);
            boolean modal = (params.flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            Activity screen = params.type == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    ? ((android.app.ActivityThread) org.robolectric.RuntimeEnvironment.getActivityThread()).getActivity(params.token) : null;
            if (screen != null && !screen.isFinishing() && owner(above) != owner(view.getRootView())) {
                return true;
            }
            if (owner(above) == owner(view.getRootView()) && above.isShown()
                    && (params.flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
                    && (modal || new android.graphics.Rect(at[0], at[1], at[0] + above.getWidth(), at[1] + above.getHeight()).contains(x, y))) {
                return true;
            }
        }
        return false;
    }

    /** The screen a window belongs to (its activity's token): a popup's is that of the window it hangs on. */
    private static Object owner(View window) {
        android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
        boolean sub = params.type >= android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW
                && params.type <= android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW;
        View parent = sub ? android.view.WindowManagerGlobal.getInstance().getWindowView(params.token) : null;
        return parent != null ? owner(parent) : params.token;
    }

    /** Pulls the list down past its header and lets go, as a user reloads the screen. */
    public static void pullDown(com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase<?> pull) {
        drag(pull, 100, 100 + pull.getHeaderContentSize() * 2 + 100);
    }

    /** A finger put down on the view (at its middle across, fromY down), moved to toY in ten steps and lifted, refused as touch refuses. */
    public static void drag(View v, float fromY, float toY) {
        drag(v, new float[] {v.getWidth() / 2f, fromY, v.getWidth() / 2f, toY});
    }

    /** A finger put down on the view at the path's first point (x, y pairs in the view), moved on to each next point in ten steps and lifted at the last. */
    public static void drag(View v, float... path) {
        long t = android.os.SystemClock.uptimeMillis();
        reachable(v, path[0], path[1]).dispatchTouchEvent(event(v, t, t, android.view.MotionEvent.ACTION_DOWN, path[0], path[1]));
        int step = 0;
        for (int at = 2; at < path.length; at += 2) {
            for (int i = 1; i <= 10; i++) {
                v.dispatchTouchEvent(event(v, t, t + ++step * 10, android.view.MotionEvent.ACTION_MOVE,
                        path[at - 2] + (path[at] - path[at - 2]) * i / 10, path[at - 1] + (path[at + 1] - path[at - 1]) * i / 10));
            }
        }
        v.dispatchTouchEvent(event(v, t, t + step * 10 + 100, android.view.MotionEvent.ACTION_UP, path[path.length - 2], path[path.length - 1]));
    }

    /** A touch event at this point of the view (x, y in it), its raw point on the screen, as a phone's is. */
    private static android.view.MotionEvent event(View v, long down, long time, int action, float x, float y) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        android.view.MotionEvent event = android.view.MotionEvent.obtain(down, time, action, at[0] + x, at[1] + y, 0);
        event.offsetLocation(-at[0], -at[1]);
        return event;
    }

    /**
     * A finger put down on the view at this point (x across, y down, in the view) and lifted there, refused as tap refuses
     * and where the point lies outside what a user sees of the view.
     */
    public static void touch(View v, float x, float y) {
        touch(v, x, y, 100);
    }

    /** A finger on the view's middle, where it shows in its window: the window hands the touch to what lies there. */
    public static void fingerOn(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** As touch, the finger held down this long (ms) before it lifts: a long press; the app's threads run on meanwhile. */
    public static void touch(View v, float x, float y, long held) {
        long t = android.os.SystemClock.uptimeMillis();
        reachable(v, x, y).dispatchTouchEvent(event(v, t, t, android.view.MotionEvent.ACTION_DOWN, x, y));
        try {
            Thread.sleep(held);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper(held, java.util.concurrent.TimeUnit.MILLISECONDS);
        v.dispatchTouchEvent(event(v, t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The view, refused as tap refuses, and where the point (in the view) lies outside what a user sees of it (its visible
     * rect is in its scrolled content's coordinates: a pager on its second page shows x from its width on).
     */
    private static View reachable(View view, float x, float y) {
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!reachable(view).getLocalVisibleRect(shown) || !shown.contains((int) x + view.getScrollX(), (int) y + view.getScrollY())) {
            throw new AssertionError("a user can't touch " + view + " at " + x + ", " + y);
        }
        return view;
    }

    /** Taps what opens a spinner (the spinner, or the title that opens it), then the entry showing this text in its dropdown. */
    public static void select(View opener, String text) throws InterruptedException {
        tap(opener);
        android.widget.PopupWindow[] popup = new android.widget.PopupWindow[1];
        waitFor(() -> {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            return (popup[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                    && popup[0].isShowing();
        });
        android.widget.ListView entries = (android.widget.ListView) popup[0].getContentView();
        tapRow(entries, rowWith(entries, text));
    }

    /** Whether the condition comes to hold while the clock runs, as frames and animations go on. */
    private static boolean settles(BooleanSupplier condition) throws InterruptedException {
        try {
            waitFor(() -> {
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                return condition.getAsBoolean();
            });
            return true;
        } catch (AssertionError timedOut) {
            return false;
        }
    }

    /**
     * Draws a frame of the screen that holds view, as the phone does while the clock runs: a smooth scroll (a pager
     * turning its page) moves on only as a frame is drawn, and Robolectric draws none by itself.
     */
    public static void frame(View view) {
        View root = view.getRootView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                    android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * The list's row at this position (headers counted) as the list shows it, once scrolled to as a user scrolls, and
     * seen (AppStart.seen).
     */
    public static View shownRow(android.widget.AdapterView<?> list, int row) {
        list.setSelection(row);
        View[] shown = new View[1];
        try {
            waitFor(() -> {
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                return (shown[0] = list.getChildAt(row - list.getFirstVisiblePosition())) != null && AppStart.seen(shown[0]);
            });
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return shown[0];
    }

    /** Asserts that the row shows each figure after its word, on the word's line: word, figure, word, figure... */
    public static void besideWords(View row, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            View word = findText(row, pairs[i]), value = findText(row, pairs[i + 1]);
            int[] w = new int[2], v = new int[2];
            if (word != null && value != null) {
                word.getLocationOnScreen(w);
                value.getLocationOnScreen(v);
            }
            org.junit.Assert.assertTrue(pairs[i] + " " + pairs[i + 1] + " in " + texts(row), word != null && value != null
                    && w[0] < v[0] && v[1] < w[1] + word.getHeight() && w[1] < v[1] + value.getHeight());
        }
    }

    /** Asserts that the row has no blank band: down its height, no stretch over 12dp where none of its views shows words (an empty field its hint) or a picture. */
    public static void noBlankBand(View row) {
        List<int[]> spans = new java.util.ArrayList<>();
        shownSpans(row, row, spans);
        spans.sort((a, b) -> a[0] - b[0]);
        int end = 0, gap = 0;
        for (int[] span : spans) {
            gap = Math.max(gap, span[0] - end);
            end = Math.max(end, span[1]);
        }
        gap = Math.max(gap, row.getHeight() - end);
        org.junit.Assert.assertTrue(gap + " px blank in a row of " + row.getHeight() + " px: " + texts(row),
                gap <= 12 * row.getResources().getDisplayMetrics().density);
    }

    private static void shownSpans(View view, View row, List<int[]> spans) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof android.widget.TextView && (((android.widget.TextView) view).getText().length() > 0
                || !android.text.TextUtils.isEmpty(((android.widget.TextView) view).getHint()))
                || view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) {
            int[] at = new int[2], top = new int[2];
            view.getLocationInWindow(at);
            row.getLocationInWindow(top);
            spans.add(new int[] {at[1] - top[1], at[1] - top[1] + view.getHeight()});
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownSpans(((ViewGroup) view).getChildAt(i), row, spans);
        }
    }

    /** Asserts that the row shows these views (ids) side by side, from left to right, on one line. */
    public static void inALine(View row, int... ids) {
        for (int i = 1; i < ids.length; i++) {
            View left = row.findViewById(ids[i - 1]), right = row.findViewById(ids[i]);
            int[] l = new int[2], r = new int[2];
            left.getLocationInWindow(l);
            right.getLocationInWindow(r);
            org.junit.Assert.assertTrue(row.getResources().getResourceEntryName(ids[i - 1]) + " then "
                    + row.getResources().getResourceEntryName(ids[i]), left.isShown() && right.isShown()
                    && l[0] + left.getWidth() <= r[0] && r[1] < l[1] + left.getHeight() && l[1] < r[1] + right.getHeight());
        }
    }

    /** Asserts that the screen shows these views (ids) one under another, from top to bottom, each where a user sees it. */
    public static void inAColumn(View screen, int... ids) {
        String[] names = new String[ids.length];
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            names[i] = screen.getResources().getResourceEntryName(ids[i]);
            views[i] = screen.findViewById(ids[i]);
        }
        inAColumn(names, views);
    }

    /** Asserts that the screen shows these words one under another, from top to bottom, each where a user sees it. */
    public static void inAColumn(View screen, String... words) {
        View[] views = new View[words.length];
        for (int i = 0; i < words.length; i++) {
            views[i] = findText(screen, words[i]);
        }
        inAColumn(words, views);
    }

    private static void inAColumn(String[] names, View[] views) {
        for (int i = 1; i < views.length; i++) {
            View upper = views[i - 1], lower = views[i];
            int[] u = new int[2], l = new int[2];
            if (upper != null && lower != null) {
                upper.getLocationInWindow(u);
                lower.getLocationInWindow(l);
            }
            org.junit.Assert.assertTrue(names[i - 1] + " above " + names[i], upper != null && lower != null
                    && AppStart.seen(upper) && AppStart.seen(lower) && u[1] + upper.getHeight() <= l[1]);
        }
    }

    /** Asserts that the name (task_name) of the list's row after this one shows below it, inside the list, at the same time. */
    public static void nextRowShows(android.widget.ListView list, View row) {
        View next = list.getChildAt(list.indexOfChild(row) + 1);
        int[] name = new int[2], end = new int[2];
        list.getLocationOnScreen(end);
        if (next != null) {
            next.findViewById(R.id.task_name).getLocationOnScreen(name);
        }
        org.junit.Assert.assertTrue(row.getHeight() + " px a row in " + list.getHeight(), next != null
                && name[1] + next.findViewById(R.id.task_name).getHeight() <= end[1] + list.getHeight());
    }

    /** Lays the view out at its own size, now, as the next frame would. */
    public static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** The position of the first row that passes the test, or -1: the list is scrolled to its top, then down half a screen at a time, as a user looks for a row. */
    public static int rowWhere(android.widget.AbsListView list, java.util.function.Predicate<View> test) {
        layOut(list);
        for (int i = 0; i < 200 && list.canScrollList(-1); i++) {
            list.scrollListBy(-list.getHeight());
        }
        for (int i = 0; i < 200; i++) {
            int first = list.getFirstVisiblePosition(), top = list.getChildCount() > 0 ? list.getChildAt(0).getTop() : 0;
            for (int child = 0; child < list.getChildCount(); child++) {
                View row = list.getChildAt(child);
                if (test.test(row)) { // a row partly shown is brought in (AppStart.seen), so its index is asked again
                    return list.getFirstVisiblePosition() + list.indexOfChild(row);
                }
            }
            if (list.getChildCount() > 0 && (list.getFirstVisiblePosition() != first || list.getChildAt(0).getTop() != top)) {
                // a look at a row cut at the top brought it back in (AppStart.seen): the user scrolls on from where they were
                list.setSelectionFromTop(first, top);
                layOut(list);
            }
            if (!list.canScrollList(1)) {
                break;
            }
            list.scrollListBy(list.getHeight() / 2);
        }
        return -1;
    }

    /** The position (headers counted) of the list's first row that a user sees showing this text, or -1. */
    public static int rowWith(android.widget.AbsListView list, String text) {
        return rowWhere(list, row -> String.join("|", texts(row)).contains(text));
    }

    /**
     * Taps the list's row at this position (headers counted) as a user does, once scrolled to: its own click, or the
     * list's, refused as tap refuses.
     */
    public static void tapRow(android.widget.AbsListView list, int row) {
        View shown = shownRow(list, row);
        if (shown.hasOnClickListeners()) {
            tap(shown);
        } else if (list.getAdapter().isEnabled(row)) {
            list.performItemClick(reachable(shown), row, list.getItemIdAtPosition(row));
        } else {
            throw new AssertionError("row " + row + " takes no tap");
        }
        ShadowLooper.idleMainLooper();
    }

    /** Taps an entry of the selection dialog shown last (MySelectedDialog) as its list shows it: 0 the first. */
    public static void pick(int position) {
        tap(shownRow(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.selected_list), position)
                .findViewById(R.id.content_area));
        ShadowLooper.idleMainLooper();
    }

    /** Waits until a view under root shows this text, scrolling the lists under root down until it does. */
    public static View scrollTo(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> (found[0] = findText(root, text)) != null || !scrollLists(root));
        return found[0];
    }

    /** Waits until a view under root shows this text, letting the clock run so that pending layouts happen. */
    public static View waitForText(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            return (found[0] = findText(root, text)) != null;
        });
        return found[0];
    }

    /** The text view with this text that a user sees (AppStart.seen), or null. */
    public static View findText(View view, String text) {
        return findText(view, text, AppStart::seen);
    }

    /** The first text view under view with this text that passes shown, or null. */
    private static View findText(View view, String text, java.util.function.Predicate<View> shown) {
        if (view instanceof android.widget.TextView
                && text.equals(((android.widget.TextView) view).getText().toString()) && shown.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text, shown);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls each list under view down a little; always true, so that waitFor keeps trying. */
    private static boolean scrollLists(View view) {
        if (view instanceof android.support.v7.widget.RecyclerView) {
            // At its end a user goes back up: what the list still loaded (a grid) may have come above where it was.
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) view;
            int offset = list.computeVerticalScrollOffset();
            list.scrollBy(0, 200);
            if (list.computeVerticalScrollOffset() == offset) {
                list.scrollToPosition(0);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollLists(((ViewGroup) view).getChildAt(i));
        }
        return true;
    }

    /** A picture in the phone's storage (DCIM/name.png), as the gallery hands it back. */
    public static android.net.Uri picture(String name) throws Exception {
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/" + name + ".png");
        file.getParentFile().mkdirs();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.GREEN);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return android.net.Uri.fromFile(file);
    }

    /** What an image view shows, drawn into a bitmap of its drawable's size (null while it shows nothing). */
    public static android.graphics.Bitmap shown(android.widget.ImageView view) {
        android.graphics.drawable.Drawable drawable = view.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** The page (or answer) at this address as a web view of the app asks it: with the cookies the app holds for its host. */
    public static String html(String address) throws Exception {
        java.net.URLConnection connection = new java.net.URL(address).openConnection();
        java.util.List<String> cookies = com.android.volley.CookieStore.getInstance().getCookies(new java.net.URL(address).getHost());
        connection.setRequestProperty("Cookie", cookies == null ? "" : String.join("; ", cookies));
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The colour at the centre of the picture at this address (a file, or a picture the stand-in serves). */
    public static int colourOf(String address) throws Exception {
        try (java.io.InputStream in = new java.net.URL(address).openStream()) {
            android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(in);
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
    }

    /** Whether some pixel of the bitmap has this colour (give or take a little, as compression shifts it). */
    public static boolean showsColour(android.graphics.Bitmap bitmap, int colour) {
        for (int y = 0; bitmap != null && y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                if (Math.abs(android.graphics.Color.red(pixel) - android.graphics.Color.red(colour)) < 8
                        && Math.abs(android.graphics.Color.green(pixel) - android.graphics.Color.green(colour)) < 8
                        && Math.abs(android.graphics.Color.blue(pixel) - android.graphics.Color.blue(colour)) < 8) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asserts that a user can read the text view: the ground it lies on (the backgrounds under its middle: its own, its
     * containers', its window's, a see-through one laid over those below it) is opaque, and its words stand out from it
     * (a contrast ratio of 3 or more).
     */
    public static void readable(android.widget.TextView text) {
        int ground = ground(text);
        double words = luminance(over(text.getCurrentTextColor(), ground)), behind = luminance(ground);
        org.junit.Assert.assertTrue("'" + text.getText() + "' in #" + Integer.toHexString(text.getCurrentTextColor()) + " on #"
                + Integer.toHexString(ground), android.graphics.Color.alpha(ground) == 255
                && (Math.max(words, behind) + 0.05) / (Math.min(words, behind) + 0.05) >= 3);
    }

    /** Chooses each option in turn (taps it): the words of every option then read (readable), and the chosen one's ground differs from the others'. */
    public static void choicesRead(View... options) {
        for (View chosen : options) {
            tap(chosen);
            for (View option : options) {
                for (String text : texts(option)) {
                    readable((android.widget.TextView) findText(option, text));
                }
                if (option != chosen) {
                    apart(chosen, ground(option));
                }
            }
        }
    }

    /** Asserts that the screen's action bar shows this title where a user reads it, on what lies under the bar (readable). */
    public static void titleReads(Activity screen, String title) {
        readable((android.widget.TextView) findText(screen.findViewById(R.id.action_bar), title));
    }

    /** Asserts that the ground a view lies on differs from each of the other grounds (its row's, another state's); returns it. */
    public static int apart(View view, int... others) {
        int ground = ground(view);
        for (int other : others) {
            org.junit.Assert.assertTrue((view instanceof android.widget.TextView ? "'" + ((android.widget.TextView) view).getText() + "'" : "the view")
                    + " on #" + Integer.toHexString(ground) + ", the same ground as beside it", ground != other);
        }
        return ground;
    }

    /** The ground a view lies on: the colour under its middle of the backgrounds drawn there (its own, its containers', its window's, a see-through one over those below). */
    public static int ground(View text) {
        int[] at = new int[2], from = new int[2];
        text.getLocationInWindow(at);
        int ground = 0;
        for (View view = text; view != null && android.graphics.Color.alpha(ground) < 255;
                view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            android.graphics.drawable.Drawable background = view.getBackground();
            if (background != null && view.getWidth() > 0 && view.getHeight() > 0) {
                view.getLocationInWindow(from);
                android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                        android.graphics.Bitmap.Config.ARGB_8888);
                android.graphics.Rect bounds = background.copyBounds();
                background.setBounds(0, 0, view.getWidth(), view.getHeight());
                background.draw(new android.graphics.Canvas(drawn));
                background.setBounds(bounds);
                int below = drawn.getPixel(Math.min(view.getWidth() - 1, Math.max(0, at[0] - from[0] + text.getWidth() / 2)),
                        Math.min(view.getHeight() - 1, Math.max(0, at[1] - from[1] + text.getHeight() / 2)));
                ground = over(ground, below);
            }
        }
        return ground;
    }

    /** The colour seen where a colour with this alpha lies over another. */
    private static int over(int top, int below) {
        int a = android.graphics.Color.alpha(top), b = android.graphics.Color.alpha(below) * (255 - a) / 255;
        return a + b == 0 ? 0 : android.graphics.Color.argb(a + b,
                (android.graphics.Color.red(top) * a + android.graphics.Color.red(below) * b) / (a + b),
                (android.graphics.Color.green(top) * a + android.graphics.Color.green(below) * b) / (a + b),
                (android.graphics.Color.blue(top) * a + android.graphics.Color.blue(below) * b) / (a + b));
    }

    private static double luminance(int colour) {
        double[] rgb = {android.graphics.Color.red(colour), android.graphics.Color.green(colour), android.graphics.Color.blue(colour)};
        for (int i = 0; i < 3; i++) {
            rgb[i] /= 255;
            rgb[i] = rgb[i] <= 0.03928 ? rgb[i] / 12.92 : Math.pow((rgb[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2];
    }

    /** Whether the app's request queue holds no request (a filter that cancels none sees each one it holds). */
    public static boolean noRequestHeld() {
        boolean[] held = new boolean[1];
        QianbaoApplication.getInstance().getRequestQueue().cancelAll((com.android.volley.RequestQueue.RequestFilter) request -> {
            held[0] = true;
            return false;
        });
        return !held[0];
    }

    /** A count of the answers to the account's details (the app's broadcast get_home_user_info_ok) from now on. */
    public static int[] detailsAnswered(android.content.Context context) {
        int[] answered = {0};
        android.support.v4.content.LocalBroadcastManager.getInstance(context).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                answered[0]++;
            }
        }, new android.content.IntentFilter("get_home_user_info_ok"));
        return answered;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static List<String> texts(View view) {
        return AppStart.visibleTexts(view);
    }

    /** The address that a web page screen's WebView loaded last (waits until it loaded one). */
    public static String loadedUrl(Activity page) throws InterruptedException {
        android.webkit.WebView web = webView(page.getWindow().getDecorView());
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The web view under a view, or null. */
    public static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the whole view lies in its window as the screen stands now, nothing scrolled to bring it there. */
    public static boolean inSight(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /** The text view with this text under view that lies whole in its window as the screen stands (inSight), or null. */
    public static View inSight(View view, String text) {
        return findText(view, text, AppFlow::inSight);
    }
}
