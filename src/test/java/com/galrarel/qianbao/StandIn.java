package com.galrarel.qianbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

/** The stand-in servers for the tests: started once, on this machine (see README). */
public final class StandIn {

    private static AppServer server;
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static Application servicesApp;
    private static final java.util.List<ActivityController<? extends Activity>> screens = new java.util.ArrayList<>();

    private StandIn() {
    }

    public static synchronized AppServer server() throws Exception {
        if (server == null) {
            server = new AppServer();
            server.start();
        }
        return server;
    }

    /**
     * Each test stands for a new start of the app's process: the IM connection's singletons, which
     * a process keeps for its life, start empty again.
     */
    public static void newProcess() throws Exception {
        // The last process's sign-in thread first finishes what it was given (a sign-out shuts its
        // connection down), so that none of it reaches the new process's connection.
        java.lang.reflect.Field reg = com.galrarel.qianbao.sdk.logic.chat.RegMgrImpl.class.getDeclaredField("instance");
        reg.setAccessible(true);
        Object last = reg.get(null);
        if (last != null) {
            java.lang.reflect.Field thread = last.getClass().getDeclaredField("mRegThread");
            thread.setAccessible(true);
            android.os.HandlerThread regThread = (android.os.HandlerThread) thread.get(last);
            if (regThread != null && regThread.getLooper() != null) {
                regThread.getLooper().quitSafely();
                regThread.join(10000);
            }
        }
        endServices();
        endScreens(true);
        java.lang.reflect.Field manager = com.galrarel.qianbao.sdk.connection.ConnectionManager.class
                .getDeclaredField("connectionManager");
        manager.setAccessible(true);
        manager.set(null, manager.getType().getDeclaredConstructor().newInstance());
        // The singletons a process keeps: the IM's, the sign-in's (its listeners), the database helper and the DAOs that
        // hold its ContentResolver.
        for (Class<?> type : new Class<?>[] {com.galrarel.qianbao.sdk.logic.chat.RegMgrImpl.class,
                com.galrarel.qianbao.sdk.logic.chat.ChatMgrImpl.class,
                com.galrarel.qianbao.im.ui.login.LoginManager.class,
                com.galrarel.qianbao.im.service.IMPacketDispatcher.class,
                com.galrarel.qianbao.im.model.vcard.HomeUserInfo.class,
                com.galrarel.qianbao.im.db.QianBaoDbOpenHelper.class,
                com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao.class,
                com.galrarel.qianbao.im.logic.friend.FriendDao.class,
                com.galrarel.qianbao.im.logic.notification.NotificationStore.class,
                com.galrarel.qianbao.im.logic.group.GroupMemberDao.class,
                com.galrarel.qianbao.im.logic.group.GroupChatDao.class,
                com.galrarel.qianbao.im.logic.chat.ChatlistManager.class,
                com.galrarel.qianbao.im.logic.chat.ThreadSettingsDao.class,
                com.galrarel.qianbao.im.logic.chat.FriendRecordDao.class,
                com.galrarel.qianbao.im.logic.publisher.PublisherDao.class,
                com.galrarel.qianbao.im.logic.contact.DoctorInfoDao.class,
                com.galrarel.qianbao.im.logic.contact.PersonInfoDao.class}) {
            java.lang.reflect.Field instance;
            try {
                instance = type.getDeclaredField("instance");
            } catch (NoSuchFieldException e) {
                instance = type.getDeclaredField("sInstance");
            }
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The sign-in flag, the live IM sign-in (its user) and its broadcast belong to the last process.
        com.galrarel.qianbao.im.QianbaoApplication.isLoggedIn = false;
        com.galrarel.qianbao.im.ui.live.state.LiveState.loggedIn = false;
        com.galrarel.qianbao.im.ui.live.state.LiveState.userId = null;
        com.galrarel.qianbao.im.ui.live.state.LiveState.isLiving = false;
        com.tencent.TIMManager.getInstance().logout();
    }

    /**
     * Ends the services that {@link #runStartedServices()} runs, as the process's end would: an IntentService's
     * thread finishes the intent it runs and quits, before Robolectric's reset (a sync left running would resolve
     * the content provider between two tests, where it gets no context, and the next test would meet it).
     */
    public static void endServices() throws InterruptedException, ReflectiveOperationException {
        for (ServiceController<? extends Service> service : services.values()) {
            Service running = service.get();
            service.destroy();
            if (running instanceof android.app.IntentService) {
                java.lang.reflect.Field looper = android.app.IntentService.class.getDeclaredField("mServiceLooper");
                looper.setAccessible(true);
                ((Looper) looper.get(running)).getThread().join(10000);
            }
        }
        services.clear();
    }

    /** A screen that the app opened, as AppStart and AppFlow start it: it ends as the system ends it (endScreens). */
    public static <T extends Activity> ActivityController<T> opened(ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    /** The controller of a screen opened through {@link #opened}, which runs the rest of its life. */
    public static ActivityController<? extends Activity> screen(Activity activity) {
        return screens.stream().filter(screen -> screen.get() == activity).findFirst().orElseThrow();
    }

    /** The screen opened last that is still open (not finishing), or null: the one on top. */
    public static Activity top() {
        return lastOpen(screens);
    }

    private static Activity lastOpen(java.util.List<ActivityController<? extends Activity>> opened) {
        return opened.stream().map(ActivityController::get).filter(open -> !open.isFinishing()).reduce((under, next) -> next).orElse(null);
    }

    /**
     * Ends the opened screens that finished, as the system does soon after finish(): each is paused, the open screen under
     * the last one restarts and resumes, then it stops and is destroyed.
     */
    public static void endFinished() {
        for (ActivityController<? extends Activity> screen : new java.util.ArrayList<>(screens)) {
            Activity ended = screen.get();
            if (ended.isFinishing() && !ended.isDestroyed() && ended.getApplication() == RuntimeEnvironment.getApplication()) {
                Activity under = above(ended) == null ? lastOpen(screens.subList(0, screens.indexOf(screen))) : null;
                if (ended.isResumed()) {
                    screen.pause();
                }
                if (under != null && !under.isResumed()) {
                    screen(under).restart().resume();
                }
                screen.close();
            }
        }
    }

    /** The screen opened last after this one that is still open (not finishing), or null. */
    public static Activity above(Activity activity) {
        Activity last = null;
        for (ActivityController<? extends Activity> screen : screens.subList(screens.indexOf(screen(activity)) + 1, screens.size())) {
            last = screen.get().isFinishing() ? last : screen.get();
        }
        return last;
    }

    /**
     * Destroys the opened screens that finished (with all, every one: the process ends), as the system does soon after
     * finish(): their onDestroy unregisters their receivers and login listeners, so that none of them hears the next
     * sign-in. An earlier test's screens went with its application, whose receivers Robolectric dropped: they are forgotten.
     */
    public static void endScreens(boolean all) {
        for (java.util.Iterator<ActivityController<? extends Activity>> it = screens.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> screen = it.next();
            if (all || screen.get().isFinishing()) {
                if (screen.get().getApplication() == RuntimeEnvironment.getApplication()) {
                    screen.close();
                }
                it.remove();
            }
        }
    }

    /**
     * An intent with FLAG_ACTIVITY_CLEAR_TOP to a screen that is open: the screens opened after it, above it in the task,
     * finish and end, and it comes back (endFinished), as the system ends them before it hands the intent on; so does that
     * screen unless it is single-top (by the intent or the manifest), which takes the intent: that screen, or null (no such
     * flag or screen, or it ended).
     */
    public static Activity clearTop(Intent intent) {
        for (int at = screens.size() - 1; at >= 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0; at--) {
            Activity open = screens.get(at).get();
            if (!open.isFinishing() && open.getComponentName().equals(intent.getComponent())) {
                boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || open.getPackageManager()
                        .resolveActivity(intent, 0).activityInfo.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP;
                screens.subList(singleTop ? at + 1 : at, screens.size()).forEach(above -> above.get().finish());
                endFinished();
                return singleTop ? open : null;
            }
        }
        return null;
    }

    /**
     * Runs the services that the app started since the last call, as the system would: one
     * instance per service class, created once, each start handed to onStartCommand.
     */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        if (servicesApp != app) {
            services.clear();
            servicesApp = app;
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            try {
                if (controller == null) {
                    controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                    services.put(name, controller);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            controller.withIntent(intent).startCommand(0, 0);
        }
    }

    /** Runs the main looper and the started services until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /**
     * As {@link #waitFor(BooleanSupplier)}, but runs what is due a bounded number of tasks at a time: for a list
     * that scrolls toward a row it never lays out, which posts a new frame on every frame so that idle() never ends.
     */
    public static void waitStepwise(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, () -> {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            for (int task = 0; task < 5000 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
        });
    }

    private static void waitFor(BooleanSupplier condition, Runnable runDue) throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            runDue.run();
            runStartedServices();
            endFinished();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
