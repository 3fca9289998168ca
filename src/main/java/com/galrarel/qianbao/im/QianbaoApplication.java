package com.galrarel.qianbao.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.galrarel.qianbao.im.cache.ImageCache;
import com.galrarel.qianbao.im.logic.appstore.DownloadManager;
import com.galrarel.qianbao.im.logic.chat.AudioPlayer;
import com.galrarel.qianbao.im.logic.chat.audio.AudioDownloadManager;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.model.login.SessionItem;
import com.galrarel.qianbao.im.model.vcard.SimpleUserInfo;
import com.galrarel.qianbao.im.ui.live.chat.ImInitializer;
import com.galrarel.qianbao.im.ui.live.chat.LiveLoginReceiver;
import com.galrarel.qianbao.im.ui.login.LoginManager;
import com.galrarel.qianbao.im.utils.QianbaoCrashHandler;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application: one instance, reached from anywhere through {@link #getInstance()}. It holds
 * the process-wide state: the login flags, the request queues, the caches (images, user names,
 * cookies, messages being sent) and the list of open activities.
 */
public class QianbaoApplication extends Application {

    private static QianbaoApplication instance;

    /** The user is logged in (set on login success, cleared on failure and logout). */
    public static volatile boolean isLoggedIn;

    /** The web platform has the same account logged in (IM commands 2 and 3). */
    public static volatile boolean webClientLoggedIn;

    public static volatile boolean isLoginStateChanged;

    /** QQ开放平台的应用号（代码中未给出，同AppConfig的appKey一样是占位值） */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /** The QQ SDK entry, shared by QQ login and QQ share. */
    public static Tencent tencent;

    /** False until onCreate has run; a page restored into a new process restarts the app. */
    public boolean initialized;

    private RequestQueue requestQueue;

    private RequestQueue downloadQueue;

    private ImageCache imageCache;

    private DownloadManager downloadManager;

    private AudioDownloadManager audioDownloadManager;

    private AudioPlayer audioPlayer;

    private SoundPlayer soundPlayer;

    private final CookieStore cookieStore = new CookieStore();

    /** userId (or group id) to the names and avatar shown for it. */
    private final HashMap<String, SimpleUserInfo> userInfoMap = new HashMap<String, SimpleUserInfo>();

    /** Messages sent and not yet answered, keyed "thread-id". */
    private final Map<String, ChatMsg> sendingMsgs = new ConcurrentHashMap<String, ChatMsg>();

    private final ArrayList<Activity> activityList = new ArrayList<Activity>();

    public static QianbaoApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        QianbaoCrashHandler.getInstance().init(this);
        ScreenUtil.init(this);
        tencent = Tencent.createInstance(QQ_APP_ID, this);
        ImInitializer.initialize(this);
        registerReceiver(new LiveLoginReceiver(), new IntentFilter("com.galrarel.qianbao.ACTION_IM_LOGIN"));
        initialized = true;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /** A queue of its own for app downloads, so long downloads don't hold up the other requests. */
    public synchronized RequestQueue getDownloadQueue() {
        if (downloadQueue == null) {
            downloadQueue = Volley.newRequestQueue(this);
        }
        return downloadQueue;
    }

    public synchronized ImageCache getImageCache() {
        if (imageCache == null) {
            imageCache = new ImageCache();
        }
        return imageCache;
    }

    public synchronized DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadManager();
        }
        return downloadManager;
    }

    public synchronized AudioDownloadManager getAudioDownloadManager() {
        if (audioDownloadManager == null) {
            audioDownloadManager = new AudioDownloadManager();
        }
        return audioDownloadManager;
    }

    public synchronized AudioPlayer getAudioPlayer() {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer();
        }
        return audioPlayer;
    }

    public synchronized SoundPlayer getSoundPlayer() {
        if (soundPlayer == null) {
            soundPlayer = new SoundPlayer();
        }
        return soundPlayer;
    }

    public LoginManager getLoginManager() {
        return LoginManager.getInstance();
    }

    public CookieStore getCookieManager() {
        return cookieStore;
    }

    public SessionItem getSessionCache() {
        return new SessionItem();
    }

    /** Clears the stored session (TGT, route, IM id). */
    public void clearSessionData() {
        getSessionCache().clear();
    }

    // ---- user names and avatars ----

    public Map<String, SimpleUserInfo> getUserInfoMap() {
        return userInfoMap;
    }

    /** Updates the nick name, remark name and avatar kept for the id (a user or a group). */
    public void updateUserInfo(String id, String nickName, String remarkName, String avatarUrl) {
        updateUserInfo(id, null, nickName, remarkName, avatarUrl);
    }

    public void updateUserInfo(String id, String userName, String nickName, String remarkName,
            String avatarUrl) {
        synchronized (userInfoMap) {
            SimpleUserInfo info = userInfoMap.get(id);
            if (info == null) {
                userInfoMap.put(id, new SimpleUserInfo(userName, nickName, remarkName, avatarUrl));
            } else {
                info.update(userName, nickName, remarkName, avatarUrl);
            }
        }
    }

    // ---- messages being sent ----

    public void addSendingMsg(ChatMsg msg) {
        sendingMsgs.put(msg.thread + "-" + msg.id, msg);
    }

    public void removeSendingMsg(String key) {
        sendingMsgs.remove(key);
    }

    public ChatMsg findSendingMsg(String key) {
        return sendingMsgs.get(key);
    }

    // ---- open activities ----

    public void addActivity(Activity activity) {
        synchronized (activityList) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (activityList) {
            activityList.remove(activity);
        }
    }

    public ArrayList<Activity> getActivityList() {
        return activityList;
    }

    private final ActivityTracker activityTracker = new ActivityTracker();

    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    /** Finishes every open page. */
    public void exitApp() {
        ArrayList<Activity> copy;
        synchronized (activityList) {
            copy = new ArrayList<Activity>(activityList);
            activityList.clear();
        }
        for (Activity activity : copy) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Drops what belongs to the logged-out account: login flags, names, cookies, pending messages. */
    public void logout() {
        isLoggedIn = false;
        webClientLoggedIn = false;
        synchronized (userInfoMap) {
            userInfoMap.clear();
        }
        sendingMsgs.clear();
        cookieStore.clear();
        clearSessionData();
    }

    /** Cookies per domain, as "name=value;" strings, for the pages and requests of each site. */
    public static final class CookieStore {
        private final HashMap<String, Vector<String>> cookies = new HashMap<String, Vector<String>>();

        public synchronized Vector<String> getCookies(String domain) {
            return cookies.get(domain);
        }

        /** Adds the cookie to the domain's list, replacing one of the same name. */
        public synchronized void setCookie(String url, String domain, String cookie) {
            if (domain == null || cookie == null) {
                return;
            }
            Vector<String> list = cookies.get(domain);
            if (list == null) {
                list = new Vector<String>();
                cookies.put(domain, list);
            }
            int eq = cookie.indexOf('=');
            if (eq > 0) {
                String prefix = cookie.substring(0, eq + 1);
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).startsWith(prefix)) {
                        list.remove(i);
                    }
                }
            }
            list.add(cookie);
        }

        public synchronized void clear() {
            cookies.clear();
        }
    }

    /** Short sounds of the chat screen. */
    public static final class SoundPlayer {
        private ToneGenerator tone;

        /** The beep when voice recording starts. */
        public synchronized void playRecordSound() {
            try {
                if (tone == null) {
                    tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 60);
                }
                tone.startTone(ToneGenerator.TONE_PROP_BEEP, 120);
            } catch (RuntimeException e) {
                // no audio output available
            }
        }
    }
}
