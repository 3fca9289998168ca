/*
 * Shows short toasts through one shared Toast and shows or hides the soft keyboard. Each new toast
 * cancels the one before it, so quick calls replace the message instead of queueing. A null
 * context falls back to the application context from QianbaoApplication.
 */
package com.galrarel.qianbao.im.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.galrarel.qianbao.im.QianbaoApplication;

/**
 * Toasts and the soft keyboard.
 */
public class ShowUtils {

    /**
     * The last toast shown, kept only so that the next call can cancel it.
     */
    private static Toast sToast;

    public static void showToast(String msg) {
        showToast(QianbaoApplication.getAppContext(), msg);
    }

    public static void showToast(int resId) {
        showToast(QianbaoApplication.getAppContext(), resId);
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            context = QianbaoApplication.getAppContext();
        }
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String msg) {
        // Null or empty messages show nothing and leave the current toast as it is.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (context == null) {
            context = QianbaoApplication.getAppContext();
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // Built on the application context, so the toast holds no reference to an activity.
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With no focused view, the decor view supplies the window token, so the keyboard
            // still closes.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because the input method shows for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
