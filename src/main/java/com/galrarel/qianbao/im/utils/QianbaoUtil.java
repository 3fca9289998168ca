package com.galrarel.qianbao.im.utils;

import android.content.Context;

import com.galrarel.qianbao.im.model.login.SessionItem;

/**
 * The signed-in user's single sign-on ticket (TGT), kept by SessionItem.
 */
public class QianbaoUtil {

    public static String getUserTicket(Context context) {
        return new SessionItem().getTGT();
    }
}
