/*
 * Draws a level badge inline in text as a ReplacementSpan that reserves a fixed width. It paints a
 * nine-patch level icon 12dp tall, centred vertically, and when the level is positive it draws the
 * level number in white on top.
 */
package com.galrarel.qianbao.im.ui.live.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.style.ReplacementSpan;

import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;

/**
 * 等级显示控件
 * 
 */
public final class LevelBadgeSpan extends ReplacementSpan {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 等级
     */
    private int level;

    /**
     * 构造方法
     * 
     * @param context
     * @param level
     */
    public LevelBadgeSpan(Context context, int level) {
        this.context = context;
        this.level = level;
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reserves 29dp, which is 2dp more than the drawn badge, leaving a gap before the
        // following text; fm is left untouched, so the line height does not change.
        return (int) DisplayMetricsUtils.dp2px(27) + (int) DisplayMetricsUtils.dp2px(2);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setTextSize((int) DisplayMetricsUtils.dp2px(9));
        paint.setAntiAlias(true);
        int levelHeight = (int) DisplayMetricsUtils.dp2px(12);
        // Centres the badge in the line: for a 40px line where 12dp is 24px, this gives 8px of
        // padding above and below.
        int paddingTopBottom = (bottom - top - levelHeight) / 2;
        Rect bg = new Rect();
        bg.left = (int) x;
        bg.top = paddingTopBottom + top;
        bg.bottom = bottom - paddingTopBottom;
        // The right edge is x plus the 27dp badge width, so the badge spans the full 27dp
        // wherever the span starts.
        bg.right = (int) x + (int) DisplayMetricsUtils.dp2px(27);
        int idIcon = LevelView.getLevelIcon(level);
        // The cast requires the icon returned by LevelView.getLevelIcon to be a nine-patch
        // drawable.
        NinePatchDrawable b = (NinePatchDrawable) context.getResources().getDrawable(idIcon);
        b.setBounds(bg);
        b.draw(canvas);
        if (level > 0) {
            paint.setColor(Color.WHITE);
            // The number starts 14dp from x and sits 2.5 scaled pixels above the baseline; the
            // text size and colour are set on the shared paint.
            canvas.drawText(String.valueOf(level), x + (int) DisplayMetricsUtils.dp2px(14), (float) (y - context.getResources().getDisplayMetrics().scaledDensity * 2.5), paint);
        }
    }
}
