/*
 * Builds one message body from an optional text and link, then asks the system for an app that can
 * send it as a text message; if none exists, the user sees a toast instead.
 */
package com.galrarel.qianbao.im.utils.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * Sharing by text message: opens the SMS app with the text and the link filled in.
 */
public class QianbaoShareUmeng {

    public static void sendSms(Activity activity, String text, String url) {
        StringBuilder body = new StringBuilder();
        if (text != null) {
            body.append(text);
        }
        // A single space is added only when both parts are present: text "Hi" with url "u" gives
        // "Hi u", and a null text gives just "u".
        if (url != null && url.length() > 0) {
            if (body.length() > 0) {
                body.append(' ');
            }
            body.append(url);
        }
        // A bare "smsto:" leaves the recipient empty for the user to fill in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", body.toString());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ShowUtils.showToast(activity, "无法发送短信");
        }
    }
}
