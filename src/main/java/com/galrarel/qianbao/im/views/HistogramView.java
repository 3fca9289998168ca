/*
 * Computes its geometry in onDraw. The plot's left edge moves right past the widest axis label,
 * text height is kept clear above and below, and axis lines are spread evenly from bottom to top.
 * Each value gets an equal slot with a bar half as wide, centred in it. The drawn bar rectangles
 * are kept in barRects, so barAt and tap handling only know the bars of the latest draw. setData
 * clamps its input and invalidates to redraw.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar chart: y-axis labels on the left, one bar per value with its name under it; the bar
 * heights are the values over the chart's maximum. A tap on a bar tells the
 * {@link HistogramListener} its index.
 */
public class HistogramView extends View {

    public interface HistogramListener {
        void onClickListener(int index);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RectF> barRects = new ArrayList<RectF>();
    /**
     * Kept at least 1 so the ratio in onDraw never divides by zero.
     */
    private int maxValue = 1;
    private long unitValue = 1;
    private List<String> names = new ArrayList<String>();
    private List<String> axisLabels = new ArrayList<String>();
    private int[] values = new int[0];
    private HistogramListener listener;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0xFFFF5200);
        axisPaint.setColor(Color.LTGRAY);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setHistogramListener(HistogramListener listener) {
        this.listener = listener;
    }

    /**
     * @param maxValue   the value at the top of the chart
     * @param unitValue  what one unit of the axis labels stands for (1 or 10000)
     * @param names      the bars' names
     * @param axisLabels the y-axis labels, bottom to top
     * @param values     the bars' values
     */
    public void setData(int maxValue, long unitValue, List<String> names, List<String> axisLabels, int[] values) {
        // A maxValue below 1 becomes 1, a unitValue of zero or less becomes 1, and null lists or
        // arrays become empty.
        this.maxValue = Math.max(maxValue, 1);
        this.unitValue = unitValue > 0 ? unitValue : 1;
        this.names = names != null ? names : new ArrayList<String>();
        this.axisLabels = axisLabels != null ? axisLabels : new ArrayList<String>();
        this.values = values != null ? values : new int[0];
        invalidate();
    }

    public int[] getValues() {
        return values;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt on every draw so the hit areas follow the current data and size.
        barRects.clear();
        float textHeight = textPaint.getTextSize();
        float left = getPaddingLeft();
        for (String label : axisLabels) {
            // The left edge is the widest label plus half a text height of gap, and never less
            // than the padding.
            left = Math.max(left, getPaddingLeft() + textPaint.measureText(label) + textHeight / 2);
        }
        float top = getPaddingTop() + textHeight;
        // Leaves 1.5 text heights below the plot for the names, whose baselines sit 1.2 text
        // heights under it.
        float bottom = getHeight() - getPaddingBottom() - textHeight * 1.5f;
        float right = getWidth() - getPaddingRight();
        // A view too small to plot draws nothing, and barRects stays empty, so taps find no bar.
        if (bottom <= top || right <= left) {
            return;
        }
        int n = axisLabels.size();
        for (int i = 0; i < n; i++) {
            // Label i sits at fraction i / (n - 1) of the height. With 5 labels that is 0, 1/4,
            // 1/2, 3/4 and the top; a single label sits at the bottom.
            float y = n > 1 ? bottom - (bottom - top) * i / (n - 1) : bottom;
            canvas.drawLine(left, y, right, y, axisPaint);
            // Moving the baseline down a third of the text height roughly centres the label on its
            // line.
            canvas.drawText(axisLabels.get(i), getPaddingLeft(), y + textHeight / 3, textPaint);
        }
        int count = values.length;
        if (count == 0) {
            return;
        }
        // For example, a 400-wide plot with 4 values gives slots of 100 and bars 50 wide, centred
        // 50, 150, 250 and 350 from the left edge.
        float slot = (right - left) / count;
        float barWidth = slot / 2;
        for (int i = 0; i < count; i++) {
            // Values above maxValue are capped at full height.
            float ratio = Math.min(1f, values[i] / (float) maxValue);
            float cx = left + slot * i + slot / 2;
            RectF rect = new RectF(cx - barWidth / 2, bottom - (bottom - top) * ratio, cx + barWidth / 2, bottom);
            barRects.add(rect);
            canvas.drawRect(rect, barPaint);
            // Bars beyond the end of names get no name.
            if (i < names.size()) {
                String name = names.get(i);
                canvas.drawText(name, cx - textPaint.measureText(name) / 2, bottom + textHeight * 1.2f, textPaint);
            }
        }
    }

    /** The bar under a point, or -1. */
    public int barAt(float x, float y) {
        for (int i = 0; i < barRects.size(); i++) {
            RectF r = barRects.get(i);
            // Ignores the bar's top, so a tap anywhere in the bar's column above its bottom
            // counts, even above a short bar. The first match wins.
            if (x >= r.left && x <= r.right && y <= r.bottom) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Consuming the down is what lets the view receive the matching up.
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Only the up position is checked, so a press that starts elsewhere and ends over a
            // bar also selects it.
            int index = barAt(event.getX(), event.getY());
            if (index >= 0 && listener != null) {
                listener.onClickListener(index);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
