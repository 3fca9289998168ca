/*
 * Process-wide holder for a small floating window that plays a live video over other screens. show
 * puts a MiniVideo into a reused Toast and reaches the Toast's inner TN object by reflection to
 * get its show and hide methods and its window params. It turns the window into a non-focusable
 * alert window 100dp wide at the top right, shows it, starts playback and broadcasts
 * "mini_video_start". hide releases the player and can open PlayBackActivity. pause and resume
 * hide the window and bring it back, and resume shows it only after setEnabled(true). attach must
 * get an Activity before show so topOffset is set.
 */
package com.galrarel.qianbao.im.ui.live.miniwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.ui.live.PlayBackActivity;
import com.galrarel.qianbao.im.ui.live.views.MiniVideo;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.ScreenUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class LiveFloatManager {
    private static LiveFloatManager instance = null;
    private Context appContext;
    private Context context;
    private boolean showing;
    private boolean closing;
    private Toast toast;
    private String videoUrl;
    private int topOffset;
    private MiniVideo miniVideo;
    private Object toastTn;
    private Method showMethod;
    private Method hideMethod;
    private WindowManager.LayoutParams layoutParams;
    private boolean floatEnabled = false;
    private boolean paused;
    private int miniWidth;

    public LiveFloatManager() {
        showing = false;
        closing = false;
        appContext = QianbaoApplication.getInstance().getApplicationContext();
        // A single Toast built on the application context is reused for every show.
        toast = new Toast(appContext);
        // The window is 100dp wide, e.g. 300px at density 3.
        miniWidth = (int) DisplayMetricsUtils.dp2px(100);
    }

    public static LiveFloatManager getInstance() {
        if (instance == null) {
            instance = new LiveFloatManager();
        }
        return instance;
    }

    public final void attach(Context context) {
        this.context = context;
        // The context must be an Activity; any other Context fails the cast. The offset is the
        // status bar height plus 48dp, e.g. 72 + 144 = 216px at density 3.
        topOffset = ScreenUtil.getStatuHeight((Activity) context) + (int) DisplayMetricsUtils.dp2px(48);
    }

    public final int getTopOffset() {
        return topOffset;
    }

    public final boolean isShowing() {
        return showing;
    }

    public final boolean isClosing() {
        return closing;
    }

    public final void setClosing(boolean closing) {
        this.closing = closing;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public final void show() {
        // With a null or empty URL, nothing happens and showing stays false.
        if (!TextUtils.isEmpty(videoUrl)) {
            showing = true;
            // A MiniVideo left from an earlier show is reused. hide and reset release it and set
            // it to null.
            if (miniVideo == null) {
                miniVideo = new MiniVideo(appContext);
            }
            toast.setView(miniVideo);

            try {
                // mTN, mParams and mNextView are Toast internals looked up by name. Any failure
                // here is only printed. If it fails before showMethod is first set, the invoke
                // below hits a null method, and the resulting NullPointerException is not among
                // the caught exceptions.
                Field mTN = toast.getClass().getDeclaredField("mTN");
                mTN.setAccessible(true);
                toastTn = mTN.get(toast);
                showMethod = toastTn.getClass().getMethod("show");
                hideMethod = toastTn.getClass().getMethod("hide");

                Field tnParams = toastTn.getClass().getDeclaredField("mParams");
                tnParams.setAccessible(true);
                layoutParams = (WindowManager.LayoutParams) tnParams.get(toastTn);
                // The window never takes focus, and touches outside it go to the windows behind
                // it.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                // The window keeps the shape of the screen area below the offset. For a 1080x1920
                // screen with a 216px offset, the ratio is 1704 / 1080 ≈ 1.578, so a 300px width
                // gives a height of 473px.
                float ratio = (float) (ScreenUtil.getHeight() - topOffset) / (float) ScreenUtil.getWidth();
                // Places the right edge of the window on the right edge of the screen.
                layoutParams.x = ScreenUtil.getWidth() - miniWidth;
                layoutParams.y = topOffset;
                layoutParams.width = miniWidth;
                layoutParams.height = (int) ((float) layoutParams.width * ratio);

                // The TN's next view is set to the MiniVideo so the reflected show displays it.
                Field tnViewField = toastTn.getClass().getDeclaredField("mNextView");
                tnViewField.setAccessible(true);
                tnViewField.set(toastTn, toast.getView());
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            toast.setGravity(Gravity.LEFT | Gravity.TOP, ScreenUtil.getWidth() - miniWidth, (int) DisplayMetricsUtils.dp2px(48));

            try {
                showMethod.invoke(toastTn);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            miniVideo.play(videoUrl);
            // The broadcast is sent on the application context after playback starts.
            appContext.sendBroadcast(new Intent("mini_video_start"));
        }
    }

    public final void hide(boolean toActivity) {
        // The window is hidden only while it is showing with a player. The activity is still
        // started below whenever toActivity is true and a context was attached.
        if (miniVideo != null && showing) {
            showing = false;
            try {
                hideMethod.invoke(toastTn);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            miniVideo.release();
            miniVideo = null;
        }

        if (toActivity && context != null) {
            context.startActivity(new Intent(context, PlayBackActivity.class));
        }
    }

    public final void reset() {
        // closing is cleared, the window is hidden without opening the activity, and any player
        // that is left is released even when the window was not marked as showing.
        closing = false;
        hide(false);
        if (miniVideo != null) {
            miniVideo.release();
            miniVideo = null;
        }
    }

    public final WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    /** Whether the floating player may be used (viewers who opened the shop). */
    public final void setEnabled(boolean enabled) {
        floatEnabled = enabled;
    }

    public final boolean isPlaying() {
        // Returns the same flag as isShowing.
        return showing;
    }

    public final boolean isPaused() {
        return paused;
    }

    /** Takes the window away while the app is in the background; resume shows it again. */
    public final void pause(boolean toActivity) {
        if (showing) {
            // paused is set before hide so that resume knows to show the window again. Nothing
            // happens when the window is not showing.
            paused = true;
            hide(toActivity);
        }
    }

    public final void resume() {
        // Both flags must be true. If the float is disabled, paused stays true and a later resume
        // after setEnabled(true) shows the window with the stored URL.
        if (paused && floatEnabled) {
            paused = false;
            show();
        }
    }
}
