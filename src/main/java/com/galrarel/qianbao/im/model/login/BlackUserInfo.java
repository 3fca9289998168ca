/*
 * Serializable response model about a locked account. It exposes the lock reason and user name,
 * formats the creation time for display, and reports whether the user may unlock the account
 * themselves.
 */
package com.galrarel.qianbao.im.model.login;

import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BlackUserInfo extends QBDataModel implements Serializable {
    private int relieverType;
    private String createTime;
    private String lockReason;
    private String userName;

    public String getLockReason() {
        return lockReason;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateDateTime() {
        String time = "";
        if (!TextUtils.isEmpty(createTime)) {
            Date date = new Date();
            // createTime must hold epoch milliseconds written as digits; any other text makes
            // parseLong throw NumberFormatException. For example, "0" formats as 1970-01-01 00:00
            // shifted by the device's time zone.
            date.setTime(Long.parseLong(createTime));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            time = sdf.format(date);
        }
        return time;
    }

    /**
     * Only relieverType 1 blocks self-unlock; 0, which is the unset default, and every other value
     * allow it.
     */
    public boolean selfDeblockAble() {
        return relieverType != 1;
    }
}
