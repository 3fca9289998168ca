/*
 * Single-line text view that draws each character itself, spread evenly across the padded width.
 * The width inside the padding is split into one equal column per character. Each glyph is
 * centered in its column using its measured bounds, and all glyphs share one y computed from the
 * measured height and the font metrics. Positions are worked out after measuring and again at
 * every draw from the current text. The TextView's own text drawing is replaced, because onDraw
 * does not call super.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoDivideFitTextView extends TextView {

    private int measureWidth;
    private int measureHeight;
    private String content;
    int[][] position;
    private Paint mPaint;
    int count;

    public AutoDivideFitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AutoDivideFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public AutoDivideFitTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setSingleLine(true);
        mPaint = getPaint();
        mPaint.setColor(getCurrentTextColor());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size is used, so wrap_content and unbounded specs get the view's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureWidth = getMeasuredWidth();
        measureHeight = getMeasuredHeight();
        // 根据宽和高画出每个字的位置
        getPositions(getText().toString());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed here so that text changed since the last measure is placed correctly.
        getPositions(getText().toString());
        if (!TextUtils.isEmpty(content)) {
            for (int i = 0; i < count; i++) {
                canvas.drawText(String.valueOf(content.charAt(i)), position[i][0], position[i][1], mPaint);
            }
        }
    }

    /**
     * Empty text clears the content, so onDraw paints nothing.
     */
    public void getPositions(String content) {
        this.content = content;
        if (!TextUtils.isEmpty(content)) {
            count = content.length();
            // init col width
            int colWidthWithoutPadding = (measureWidth - getPaddingLeft() - getPaddingRight()) / count;

            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            // 文字基准线Y
            float baseLineTextY = measureHeight / 2 - fontMetrics.descent;
            int y = (int) (fontHeight / 2 + baseLineTextY);

            position = new int[count][2];
            for (int i = 0; i < count; i++) {
                String s = String.valueOf(content.charAt(i));
                Rect rect = new Rect();
                mPaint.getTextBounds(s, 0, 1, rect);
                int charWidth = rect.width();
                // init px,py
                position[i][0] = getPaddingLeft() + colWidthWithoutPadding
                        * i
                        + (colWidthWithoutPadding - charWidth) / 2;
                // y 坐标不变
                position[i][1] = y;
            }

        }
    }
}
