/*
 * Draws 27 index entries, "#" then A to Z, in equal slices of the view's height and maps a touch's
 * height to the slice under it. A press or slide reports a letter only when it differs from the
 * last one reported, and highlights it in black. Lifting or cancelling clears the highlight.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index down the side of a contact or city list: touching or sliding over a letter
 * tells the {@link OnItemClickListener} that letter ("#" for the rest).
 */
public class BladeView extends View {

    public interface OnItemClickListener {
        void onItemClick(String letter);
    }

    static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemClickListener listener;
    /**
     * Index of the highlighted letter, or -1 when no finger is down.
     */
    private int choose = -1;

    public BladeView(Context context) {
        this(context, null);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.BLACK : Color.GRAY);
            // The baseline sits a quarter slice above each slice's bottom: with a height of 540
            // each slice is 20px, so "#" is drawn at 15 and "A" at 35.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    /** The letter at a height in the view. */
    public String letterAt(float y) {
        // Scales the height to a slot and clamps it, so points above or below the view give "#" or
        // "Z". For example, height 540 and y 45 give 2.25, so index 2, which is "B".
        int index = (int) (y / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        return LETTERS[index];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Avoids dividing by a zero height before the view has been laid out.
        if (getHeight() <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / getHeight() * LETTERS.length)));
                // Sliding within one slice makes no further calls; only moving into a different
                // letter does.
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onItemClick(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting lets the next press on the same letter report it again.
                choose = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
