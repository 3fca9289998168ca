/*
 * Link span that opens a URL in HTMLViewerActivity. A click is reported to the event-trace hook,
 * then offered to the interceptor held by BaseClickableSpan. Only if the interceptor is absent or
 * declines does the viewer start, with the url, a default-agent flag and the optional user id as
 * extras.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

/**
 * html ClickableSpan
 */
public final class HtmlClickableSpan extends BaseClickableSpan {

    private String url = null;// 跳转
    private String userId = null;

    public HtmlClickableSpan(Context context, String url, String userId, int color) {
        super(context, color);
        this.url = url;
        this.userId = userId;
    }

    public HtmlClickableSpan(Context context, String url) {
        // The short form uses the standard link color and no user id, so the viewer receives a
        // null "userId" extra.
        this(context, url, null, R.color.link_color);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (listener == null || !listener.intercept(url)) {
            Intent i = new Intent(context, HTMLViewerActivity.class);
            i.putExtra("url", url);
            i.putExtra("default_agent", true);
            i.putExtra("userId", userId);
            context.startActivity(i);
        }
    }
}
