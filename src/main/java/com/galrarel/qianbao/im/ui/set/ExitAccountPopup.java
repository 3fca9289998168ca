/*
 * Bottom popup that offers exit, switch account or cancel. Callers set an ExitAccountListener and
 * call show with any view in the window. Each choice dismisses the popup first; exit and switch
 * are then reported to the listener, while cancel only closes it.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galrarel.qianbao.R;

/**
 * 设置页底部弹出的“退出当前账号 / 切换账号”选择。
 */
final class ExitAccountPopup {

    interface ExitAccountListener {
        void onExitConfirmed();

        void onSwitchAccount();
    }

    private final Activity activity;
    /**
     * May be null or set after show, because the click handlers read it at click time.
     */
    private ExitAccountListener listener;
    /**
     * Replaced on every call to show; the handlers read this field, so they dismiss the popup from
     * the latest show.
     */
    private PopupWindow popupWindow;

    ExitAccountPopup(Activity activity) {
        this.activity = activity;
    }

    void setListener(ExitAccountListener listener) {
        this.listener = listener;
    }

    void show(View anchor) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_exit_account, null);
        // Full width, content height, and focusable, so the popup takes key and touch input while
        // it is open.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with setOutsideTouchable, having a background lets a touch outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        view.findViewById(R.id.popup_exit_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onExitConfirmed();
                }
            }
        });
        view.findViewById(R.id.popup_switch_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onSwitchAccount();
                }
            }
        });
        view.findViewById(R.id.popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Placed at the bottom of the root view, so the anchor's own position does not matter.
        popupWindow.showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
    }
}
