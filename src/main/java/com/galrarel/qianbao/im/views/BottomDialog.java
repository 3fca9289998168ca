/*
 * Wraps a plain Dialog whose content is a white vertical column: a title row at index 0, hidden
 * until it is given text, and below it at most one view from the caller. The column is built once
 * in the constructor. setCustomView replaces the lower part, and showDialog puts the window at the
 * bottom at full width each time it is shown. Touching outside the dialog cancels it.
 */
package com.galrarel.qianbao.im.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog across the bottom of the screen: an optional title over a view given by the caller.
 */
public class BottomDialog {

    private final Dialog dialog;
    private final LinearLayout root;
    private final TextView titleView;

    public BottomDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        // 12dp is converted to pixels for the current screen density and rounded to whole pixels.
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics()));
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // GONE rather than INVISIBLE, so a dialog without a title leaves no space for it.
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
    }

    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Puts the view under the title, in place of any view set before. */
    public void setCustomView(View view) {
        // Removes everything after the title, so the title stays at index 0 and only the new view
        // sits below it.
        while (root.getChildCount() > 1) {
            root.removeViewAt(1);
        }
        // A view can have only one parent, so it is detached from any earlier parent first; view
        // must not be null.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showDialog() {
        dialog.show();
        // The window settings are applied after show(), on every call.
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background replaces the dialog's default frame, so only the
            // white column shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismissDialog() {
        // Dismissing only while showing makes repeated calls harmless.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
