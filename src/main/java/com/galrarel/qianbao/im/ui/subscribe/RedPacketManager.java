/*
 * Holds one shared RedPacketPopup for opening red packets. The first openRedPacket creates it, and
 * each open logs a click event for the account id and asks the popup to request status. release
 * dismisses the popup and drops it, so the next open builds a new one. Also turns server time
 * strings into epoch milliseconds.
 */
package com.galrarel.qianbao.im.ui.subscribe;

import android.app.Activity;
import android.text.TextUtils;

import com.galrarel.qianbao.im.ui.subscribe.redpacket.RedPacketPopup;
import com.galrarel.qianbao.im.utils.QBEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class RedPacketManager {
    private static RedPacketManager instance = new RedPacketManager();
    private RedPacketPopup helper;

    private RedPacketManager() {
    }

    public static RedPacketManager getInstance() {
        return instance;
    }

    public final void openRedPacket(Activity activity, String pubid) {
        if (this.helper == null) {
            this.helper = new RedPacketPopup();
        }
        QBEvent.sendPublicEvent(activity, "redpacket_open_button_click_id", pubid);
        this.helper.requestStatus(activity, pubid);
    }

    public final void release() {
        if (this.helper != null) {
            this.helper.dismissPopup();
            this.helper = null;
        }
    }

    /**
     * Returns 0 for a null or empty string and for text the pattern cannot parse, reading the time
     * in the device's default time zone. A new formatter is made on each call rather than shared,
     * as SimpleDateFormat keeps mutable parsing state.
     */
    public static long parseTimeMillis(String time) {
        long tmp = 0;
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                tmp = dateFormat.parse(time).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return tmp;
    }
}
