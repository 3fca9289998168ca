/*
 * Draws an inline image as a square sized from the text size and centres it vertically in the
 * line, optionally recolouring it with the paint colour. getSize sets the drawable's bounds and
 * rewrites the line's font metrics to match, and draw then relies on those bounds to find its
 * vertical offset. Both reach the drawable through getCachedDrawable, which keeps it only by a
 * weak reference.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {
    /**
     * Weak, so the drawable can be collected; getCachedDrawable then asks getDrawable for a new
     * one.
     */
    private WeakReference<Drawable> mDrawableRef;
    private boolean enableColorFilter = true;

	public CenteredImageSpan(Context context, Bitmap b, int verticalAlignment) {
		super(context, b, verticalAlignment);
	}

	public CenteredImageSpan(Context context, Bitmap b) {
		super(context, b);
	}

	public CenteredImageSpan(Context context, int resourceId, int verticalAlignment) {
		super(context, resourceId, verticalAlignment);
	}

	public CenteredImageSpan(Context context, int resourceId) {
		super(context, resourceId);
	}

	public CenteredImageSpan(Context context, Uri uri, int verticalAlignment) {
		super(context, uri, verticalAlignment);
	}

	public CenteredImageSpan(Context context, Uri uri) {
		super(context, uri);
	}

	public CenteredImageSpan(Drawable d, int verticalAlignment) {
		super(d, verticalAlignment);
	}

	public CenteredImageSpan(Drawable d, String source, int verticalAlignment) {
		super(d, source, verticalAlignment);
	}

	public CenteredImageSpan(Drawable d, String source) {
		super(d, source);
	}

	public CenteredImageSpan(Drawable b) {
		super(b);
	}

	public boolean isEnableColorFilter() {
		return enableColorFilter;
	}

	/**
	 * 颜色过滤
	 */
	public void setEnableColorFilter(boolean enableColorFilter) {
		this.enableColorFilter = enableColorFilter;
	}

	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
			Paint paint) {
		Drawable b = getCachedDrawable();
		canvas.save();

		// Centres the drawable between top and bottom: with top 0, bottom 40 and a drawable bottom
		// of 20, transY is 10.
		int transY = (bottom - top - b.getBounds().bottom) / 2 + top;

		canvas.translate(x, transY);
		if(enableColorFilter){
			// A multiply of 0 plus an add of the paint colour gives every pixel the paint's RGB
			// and keeps its alpha, so the image takes the text colour.
			b.setColorFilter(new LightingColorFilter(0x00000000, paint.getColor()));
		}
		b.draw(canvas);
		canvas.restore();
	}

	/**
	 * 设置 emotion 的 bound
	 */
	protected void resizeTextBound(Drawable b, Paint paint) {
		// With a text size of 40 the square side is 38.
		int h =  (int) (paint.getTextSize() * 0.95);
		b.setBounds(0, 0, h, h);
	}

	
	public int getSize(Paint paint, CharSequence text, int start, int end, FontMetricsInt fontMetricsInt) {
		Drawable d = getCachedDrawable();
        resizeTextBound(d, paint);
        Rect rect = d.getBounds();

		if (fontMetricsInt != null) {
			FontMetricsInt fmPaint = paint.getFontMetricsInt();

			int textHeight = (fmPaint.bottom - fmPaint.top);
			int drHeight = rect.bottom - rect.top;

			// With a text height of 48 and a drawable height of 38, bottom is 19 - 12 = 7 and top
			// is 31, so the line is as tall as the drawable and centred on it.
			int bottom = drHeight / 2 - textHeight / 2 / 2;
			int top = drHeight / 2 + textHeight / 2 / 2;

			fontMetricsInt.ascent = -top;
			fontMetricsInt.top = -top;
			fontMetricsInt.bottom = bottom;
			fontMetricsInt.descent = bottom;
		}
		// The advance width is the square's side, as set by resizeTextBound.
		return rect.right;
	}

	private Drawable getCachedDrawable() {
		WeakReference<Drawable> wr = mDrawableRef;
		Drawable d = null;

		if (wr != null)
			d = wr.get();

		if (d == null) {
			d = getDrawable();
			mDrawableRef = new WeakReference<Drawable>(d);
		}

		return d;
	}
}
