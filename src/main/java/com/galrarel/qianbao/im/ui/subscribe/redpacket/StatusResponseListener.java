/*
 * Handles the status reply requested by requestStatus and shows the popup. When the popup has no
 * window, the reply builds the window, a main-thread UpdateHandler and the view references. While
 * the window is hidden, it dims the activity, binds the status data, picks the screen for the
 * current state and shows the window centered. The avatar is loaded on every non-empty reply, even
 * when the window was already showing.
 */
package com.galrarel.qianbao.im.ui.subscribe.redpacket;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.RedPacketStatusInfo;
import com.galrarel.qianbao.im.views.RoundCornerImageView;

final class StatusResponseListener implements Response.Listener {
    final RedPacketPopup owner;

    StatusResponseListener(RedPacketPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        final RedPacketStatusInfo data = (RedPacketStatusInfo) response;
        // An empty reply leaves the popup untouched and unshown.
        if (data == null || data.data == null) {
            return;
        }

        owner.statusItem = data.data;

        final RedPacketStatusInfo.RedPacketStatusItem item = owner.statusItem;

        final Activity activity = owner.activity;

        RedPacketPopup packetPopup = owner;
        packetPopup.activity = activity;
        // popupWindow is null on first use and again after dismissPopup, so this block runs in
        // both cases.
        if (packetPopup.popupWindow == null) {
            // Bound to the main looper so ticks sent from the Timer thread update views on the UI
            // thread.
            packetPopup.updateHandler = new UpdateHandler(packetPopup, Looper.getMainLooper());
            final View popupContent = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_popup_window_red_packet_activity, null);
            packetPopup.popupWindow = new PopupWindow(popupContent);
            packetPopup.popupWindow.setOutsideTouchable(true);
            packetPopup.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            packetPopup.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every dismissal goes through DismissListener, which restores the alpha set below and
            // stops the countdown.
            packetPopup.popupWindow.setOnDismissListener(new DismissListener(packetPopup));
            packetPopup.popupWindow.setAnimationStyle(R.style.anim_red_packet_style);

            packetPopup.iconImage = ((RoundCornerImageView) popupContent.findViewById(R.id.red_packet_activity_image_icon));
            packetPopup.titleView = ((TextView) popupContent.findViewById(R.id.red_packet_activity_title));
            packetPopup.timeTipsView = ((TextView) popupContent.findViewById(R.id.red_packet_activity_time_tips));
            packetPopup.ongoingStub = ((ViewStub) popupContent.findViewById(R.id.activity_is_going_layout));
            // showState inflates these stubs lazily; only their references are taken here.
            packetPopup.noOverStub = ((ViewStub) popupContent.findViewById(R.id.has_no_over_layout));

            packetPopup.closeButton = ((ImageView) popupContent.findViewById(R.id.close_btn));
            packetPopup.closeButton.setOnClickListener(new CloseClickListener(packetPopup));
        }

        // A reply that arrives while the popup is already showing skips rebinding, so the state on
        // screen is kept.
        if (!packetPopup.popupWindow.isShowing()) {
            final View rootView = activity.getWindow().getDecorView();
            final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.5f;
            activity.getWindow().setAttributes(params);

            // bindStatus must run before showState because it sets status, packetIndex and
            // startMillis; it also writes into titleView and timeTipsView, found above.
            packetPopup.bindStatus(item);
            packetPopup.showState(packetPopup.status);
            packetPopup.popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }

        if (owner.statusItem != null) {
            Glide.with(owner.activity).load(owner.statusItem.avatarPic).placeholder(R.drawable.live_default_avatar).into(owner.iconImage);
        }
    }
}
