/*
 * Draws one dot per real item of its ViewFlow and fills the dot of the item shown. The flow hands
 * itself over through setViewFlow and reports each switch through onSwitched; the dot count is
 * read from the flow's getDateCount at every measure and draw, so the width follows that count.
 * Dots are radius * 4 apart, centre to centre, and centred in the padded area.
 */
package com.galrarel.qianbao.im.views.viewflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;

/**
 * Dots under a {@link ViewFlow}, one per real item; the dot of the item shown is filled.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewFlow viewFlow;
    private int currentPosition;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default radius is 3 dp converted to pixels; the radius, active and inactive
        // attributes replace the defaults.
        radius = 3 * context.getResources().getDisplayMetrics().density;
        int activeColor = 0xFFFFFFFF;
        int inactiveColor = 0x66FFFFFF;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
            radius = a.getDimension(R.styleable.CircleFlowIndicator_radius, radius);
            activeColor = a.getColor(R.styleable.CircleFlowIndicator_activeColor, activeColor);
            inactiveColor = a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, inactiveColor);
            a.recycle();
        }
        activePaint.setColor(activeColor);
        inactivePaint.setColor(inactiveColor);
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        viewFlow = view;
        // The width depends on how many items the new flow has, so the view is measured again.
        requestLayout();
        invalidate();
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
    }

    @Override
    public void onSwitched(View view, int position) {
        currentPosition = position;
        invalidate();
    }

    private int count() {
        return viewFlow != null ? viewFlow.getDateCount() : 0;
    }

    /** The real item whose dot is filled. */
    public int getCurrentItem() {
        int count = count();
        // A looping adapter repeats the real items, so its position is folded onto them: position
        // 7 with 3 real items fills dot 1. Without items, 0.
        return count > 0 ? currentPosition % count : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        // count dots 4r apart span (count - 1) * 4r between the outer centres plus a radius each
        // side, (4 * count - 2) * r; example: 3 dots of 6 px need 60 px, plus 1 for truncation and
        // the padding.
        int wanted = (int) (getPaddingLeft() + getPaddingRight() + Math.max(count * 4 - 2, 0) * radius + 1);
        int wantedHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        // A single item, or none, draws no dots, though one item is still measured 2r wide.
        if (count <= 1) {
            return;
        }
        float spacing = radius * 4;
        // left is the first dot's centre: the padded width minus the span between the outer
        // centres, halved.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - (count - 1) * spacing) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int current = getCurrentItem();
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, radius, i == current ? activePaint : inactivePaint);
        }
    }
}
