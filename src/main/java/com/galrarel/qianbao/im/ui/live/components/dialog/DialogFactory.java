/*
 * Builds the live-room alert dialogs from two layouts, a single-button one and a two-button one.
 * The convenience methods only fill in fixed titles or button labels and funnel into
 * showSingleButtonDialog or createDualButtonDialog. Every method returns the dialog without
 * calling show(), so the caller must show it. None of the supplied click listeners dismisses the
 * dialog on its own.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;

public final class DialogFactory {

    public static Dialog showCancelConfirmDialog(Context context, String message,
            View.OnClickListener okListener) {
        // The cancel label goes on the left button, which dismisses the dialog, and okListener is
        // attached to the right, confirming button.
        return showPromptDialog(context, message, "取消", "确定", okListener);
    }

    public static Dialog showReminderDialog(Context context, String title, String button,
            View.OnClickListener action) {
        // The title argument is displayed as the content text under a fixed heading, and button
        // becomes the single button's label.
        return showSingleButtonDialog(context, "温馨提示", title, button, action);
    }

    public static Dialog showSingleButtonDialog(Context context, String title, String content,
            String btn, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.live_common_dialog);
        final View view = View.inflate(context, R.layout.dialog_live_singlebutton, null);
        final TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        final TextView contentView = (TextView) view.findViewById(R.id.tv_content);
        final TextView singleButton = (TextView) view.findViewById(R.id.tv_right);

        titleView.setText(title);
        contentView.setText(content);
        singleButton.setText(btn);
        // The listener is attached as is, so tapping the button leaves the dialog open unless the
        // listener dismisses it.
        singleButton.setOnClickListener(listener);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        // The window is sized to a fixed 265 by 154 dp box, converted to pixels for the current
        // display.
        window.getAttributes().width = (int) DisplayMetricsUtils.dp2px(265f);
        window.getAttributes().height = (int) DisplayMetricsUtils.dp2px(154f);
        return dialog;
    }

    public static Dialog showDualButtonDialog(Context context,
            String title,
            String content,
            String leftBtn,
            String rightBtn,
            View.OnClickListener rightListener) {
        // Passing a null left listener makes the left button simply dismiss the dialog.
        return createDualButtonDialog(context, title, content, leftBtn, rightBtn, null,
                rightListener);
    }

    public static Dialog createDualButtonDialog(Context context,
            String title,
            String content,
            String leftBtn,
            String rightBtn,
            View.OnClickListener leftListener,
            View.OnClickListener rightListener) {
        final Dialog dialog = new Dialog(context, R.style.live_common_dialog);
        final View view = View.inflate(context, R.layout.dialog_live_common, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        ((TextView) view.findViewById(R.id.tv_left)).setText(leftBtn);
        ((TextView) view.findViewById(R.id.tv_right)).setText(rightBtn);
        // A null left listener is replaced by a DismissClickListener, so by default the left
        // button closes the dialog.
        if (leftListener == null) {
            ((TextView) view.findViewById(R.id.tv_left)).setOnClickListener(new DismissClickListener(dialog));
        } else {
            ((TextView) view.findViewById(R.id.tv_left)).setOnClickListener(leftListener);
        }
        ((TextView) view.findViewById(R.id.tv_right)).setOnClickListener(rightListener);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        window.getAttributes().width = (int) DisplayMetricsUtils.dp2px(265f);
        // Width stays fixed at 265 dp while height wraps the content, so a long message makes the
        // dialog taller.
        window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        return dialog;
    }

    public static Dialog showPromptDialog(Context context, String message, String button1,
            String button2, View.OnClickListener okListener) {
        return showDualButtonDialog(context, "提示", message, button1, button2, okListener);
    }
}
