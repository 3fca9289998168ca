/*
 * Base for link spans in chat text: the constructor resolves a color resource once,
 * updateDrawState paints the link in that color with underline off, and subclasses ask the
 * optional ClickInterceptor in onClick before running their own default action.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class BaseClickableSpan extends ClickableSpan {

    protected Context context = null;
    private int color = 0;
    protected ClickInterceptor listener = null;

    public BaseClickableSpan(Context context, int linkColor) {
        this.context = context;
        // linkColor is a resource id, not a color value; it is resolved here once so drawing needs
        // no lookup, and a null context fails here.
        this.color = this.context.getResources().getColor(linkColor);
    }

    public final void setClickInterceptor(ClickInterceptor listener) {
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);// underline
        ds.setColor(color);// 设置字体颜色
    }

    public interface ClickInterceptor {

        /**
         * Intercepts span click.
         *
         * @param data click data.
         * @return true if intercepted.
         */
        boolean intercept(String data);
    }

}
