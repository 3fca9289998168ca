/*
 * Span for a phone number: it draws in the link color but underlined. On click, unless the
 * interceptor takes the number, it opens the dialer with a "tel:" URI, which fills in the number
 * without placing the call.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

public final class PhoneClickableSpan extends BaseClickableSpan {

    private String phoneNumber = null;

    public PhoneClickableSpan(Context context, String phoneNumber) {
        super(context, R.color.link_color);
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (listener == null || !listener.intercept(phoneNumber)) {// 未被拦截
            Uri telUri = Uri.parse("tel:" + phoneNumber);
            Intent callActivity = new Intent(Intent.ACTION_DIAL, telUri);
            context.startActivity(callActivity);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after super, so it turns the underline back on after the base class switched it
        // off.
        ds.setUnderlineText(true);
    }

}
