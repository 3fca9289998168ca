/*
 * Image view that dims its whole area and cuts a transparent circle into it, so the camera preview
 * shows through a round window. The constructor computes the circle's radius and top inset into
 * static fields, which CircleTextView reads to place its text below the circle.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class CircleMaskView extends ImageView {
    private Paint paint;
    /**
     * Static and rewritten by every instance. Readers see 0 until a mask has been constructed.
     */
    public static int radius = 0;
    public static int inset = 0;

    public CircleMaskView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Point point = ScreenUtil.getScreenSize(context);
        inset = ScreenUtil.dp2px(context, 60.0F);
        // At a density of 3, 60 dp is 180 px. On a 1080 px wide screen that gives a radius of 360,
        // so the circle runs from y 180 to y 900.
        radius = point.x / 2 - inset;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(5);
        // CLEAR mode makes the filled circle erase the dark layer instead of painting over it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i("CircleMaskView", "onDraw");
        // Black at an alpha of 180 out of 255. The circle drawn next clears a hole in it, centred
        // horizontally.
        canvas.drawARGB(180, 0, 0, 0);
        canvas.drawCircle(this.getWidth() / 2, inset + radius, radius, paint);
        super.onDraw(canvas);
    }
}
