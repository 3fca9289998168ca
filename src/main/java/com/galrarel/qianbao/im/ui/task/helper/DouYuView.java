package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * A slide puzzle that proves a person is there: a piece has to be slid (by the seek bar) into the
 * gap at a random place. {@link #verifyPosition()} tells the callback whether it fits.
 */
public class DouYuView extends View {

    /**
     * Told whether the piece was put into the gap.
     */
    public interface ResultCallback {
        void onSuccess();

        void onFailure();
    }

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private ResultCallback callback;
    private float moveDistance;
    private float gapLeft = -1;

    public DouYuView(Context context) {
        this(context, null);
    }

    public DouYuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.rgb(120, 160, 200));
        gapPaint.setColor(Color.argb(160, 0, 0, 0));
        piecePaint.setColor(Color.rgb(250, 200, 80));
    }

    public void setPuzzleListener(ResultCallback callback) {
        this.callback = callback;
    }

    private float pieceSize() {
        return Math.min(getHeight() * 0.5f, getWidth() / 5f);
    }

    /**
     * How far the piece moves for one step of a seek bar with the given maximum.
     */
    public float getUnitDistance(int max) {
        return max <= 0 ? 0 : (getWidth() - pieceSize()) / max;
    }

    public void setUnitMoveDistance(float distance) {
        moveDistance = distance;
        invalidate();
    }

    /**
     * The piece fits when it is within a tenth of its size of the gap; a miss starts a new puzzle.
     */
    public void verifyPosition() {
        boolean fits = Math.abs(moveDistance - gapLeft) <= pieceSize() / 10f;
        if (callback != null) {
            if (fits) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
        if (!fits) {
            gapLeft = -1;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = pieceSize();
        if (size <= 0) {
            return;
        }
        if (gapLeft < 0) {
            // The gap is kept clear of the piece's start so it cannot fit without moving.
            gapLeft = size * 1.5f + random.nextFloat() * Math.max(0, getWidth() - size * 2.5f);
        }
        float top = (getHeight() - size) / 2f;
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        canvas.drawRect(gapLeft, top, gapLeft + size, top + size, gapPaint);
        canvas.drawRect(moveDistance, top, moveDistance + size, top + size, piecePaint);
    }
}
