/*
 * Draws a filled pie chart centred in the largest square that fits inside the padding. setSlices
 * replaces the list and asks for a redraw, and onDraw lays the wedges clockwise from twelve
 * o'clock in list order, asking sweepOf for each one's angle.
 */
package com.galrarel.qianbao.im.views.pie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart: each {@link PieSlice} gets the angle of its share of the values' total. With no
 * total a grey ring is drawn.
 */
public class PieGraph extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<PieSlice> slices = new ArrayList<PieSlice>();

    public PieGraph(Context context) {
        this(context, null);
    }

    public PieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlices(List<PieSlice> slices) {
        // A null list becomes an empty one, so sweepOf and onDraw can iterate without checks; a
        // non-null list is kept by reference, not copied.
        this.slices = slices != null ? slices : new ArrayList<PieSlice>();
        invalidate();
    }

    public List<PieSlice> getSlices() {
        return slices;
    }

    /** The sweep angle of a slice, in degrees. */
    public float sweepOf(PieSlice slice) {
        // Negative values count as zero. Example: values 3, 1 and -2 give a total of 4, so the
        // slice with 3 gets 360 × 3 / 4 = 270 degrees; if every value is zero or less, every sweep
        // is 0.
        float total = 0;
        for (PieSlice s : slices) {
            total += Math.max(s.getValue(), 0);
        }
        return total > 0 ? 360f * Math.max(slice.getValue(), 0) / total : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left, top, left + size, top + size);
        // -90 starts at twelve o'clock, since Canvas angles start at three o'clock and grow
        // clockwise.
        float start = -90;
        boolean drawn = false;
        for (PieSlice slice : slices) {
            float sweep = sweepOf(slice);
            if (sweep <= 0) {
                continue;
            }
            paint.setColor(slice.getColor());
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
            drawn = true;
        }
        // Nothing was drawn when there are no slices or every sweep is 0, so a full light grey
        // oval fills the square instead.
        if (!drawn) {
            paint.setColor(Color.LTGRAY);
            canvas.drawOval(oval, paint);
        }
    }
}
