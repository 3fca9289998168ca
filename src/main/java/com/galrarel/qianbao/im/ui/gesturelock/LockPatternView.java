/*
 * Draws a 3x3 grid of points in a square view and records the points a finger passes over. A
 * touch-down clears the old pattern and tells the listener, each move appends any newly hit cell
 * in order, and lifting the finger hands the listener a copy of the sequence; a cancel clears
 * without a callback. setDisplayMode and clearPattern let the owner recolor or reset the drawing.
 * onDraw repaints from the recorded list, the display mode and the last touch point.
 */
package com.galrarel.qianbao.im.ui.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码九宫格：手指划过的点依次连成图案，抬起时交给OnPatternListener。
 */
public class LockPatternView extends View {

    public enum DisplayMode {
        Correct, Wrong
    }

    /** 九宫格中的一个点 */
    public static final class Cell {
        public final int row;
        public final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            // Agrees with equals: row*3+column is unique for every grid cell (0 to 8), so equal
            // cells hash alike and contains works on the list.
            return row * 3 + column;
        }

        @Override
        public String toString() {
            return String.valueOf(row * 3 + column);
        }
    }

    public interface OnPatternListener {
        void onPatternCleared();

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * The ordered cells of the current stroke. Each cell appears at most once because addCell
     * checks contains first.
     */
    private final ArrayList<Cell> pattern = new ArrayList<Cell>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * The last finger position, used for the trailing line. -1 means no finger is down, which
     * onDraw checks.
     */
    private float touchX = -1;
    private float touchY = -1;

    public LockPatternView(Context context) {
        super(context);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        displayMode = DisplayMode.Correct;
        touchX = touchY = -1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the smaller side so the view stays square. When one side is 0 the other is used,
        // e.g. 0 by 720 measures 720x720.
        int size = (width == 0 || height == 0) ? Math.max(width, height) : Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    private float cellCenter(int index, int length) {
        // Splits the length into thirds and returns the middle of the given third. For length 600
        // the centres are 100, 300 and 500.
        return length * (index * 2 + 1) / 6f;
    }

    private Cell cellAt(float x, float y) {
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return null;
        }
        // The hit radius is size/9 while onDraw's dot radius is size/12, so a touch counts a
        // little outside the drawn circle. With size 540 that is 60 against 45 pixels.
        float radius = size / 9f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - cellCenter(column, size);
                float dy = y - cellCenter(row, size);
                // Compares squared distances, so no square root is needed. The first cell in
                // row-major order within the radius wins.
                if (dx * dx + dy * dy <= radius * radius) {
                    return new Cell(row, column);
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke always starts from an empty pattern in the Correct mode, so a wrong
                // pattern left on screen is wiped by the next touch.
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                addCell(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addCell(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                touchX = touchY = -1;
                invalidate();
                if (!pattern.isEmpty() && listener != null) {
                    // A copy is passed so that later clearing or extending this view's list cannot
                    // change what the listener holds. An empty stroke reports nothing.
                    listener.onPatternDetected(new ArrayList<Cell>(pattern));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void addCell(float x, float y) {
        touchX = x;
        touchY = y;
        Cell cell = cellAt(x, y);
        // Only the cell under the current touch point is tested, and a cell already in the pattern
        // is skipped.
        if (cell != null && !pattern.contains(cell)) {
            pattern.add(cell);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        float radius = size / 12f;
        // Selected dots and the connecting lines use the mode's color, while unselected dots are
        // drawn as gray outlines.
        int color = displayMode == DisplayMode.Wrong ? Color.rgb(0xE8, 0x41, 0x2C) : Color.rgb(0x2D, 0x8C, 0xF0);
        paint.setStrokeWidth(size / 60f);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean selected = pattern.contains(new Cell(row, column));
                paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
                paint.setColor(selected ? color : Color.GRAY);
                canvas.drawCircle(cellCenter(column, size), cellCenter(row, size), radius, paint);
            }
        }
        paint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(cellCenter(a.column, size), cellCenter(a.row, size),
                    cellCenter(b.column, size), cellCenter(b.row, size), paint);
        }
        // While a finger is down, a line runs from the last cell to the finger.
        if (!pattern.isEmpty() && touchX >= 0) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(cellCenter(last.column, size), cellCenter(last.row, size), touchX, touchY, paint);
        }
    }
}
