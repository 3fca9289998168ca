/*
 * Draws a decoded Movie frame by frame, scaled to the view's size, and reports the end of playback
 * to an OnGifPlayingListener. Loading through setGifResource or setGifInputStream resets the play
 * state and, when not looping, schedules the finish Runnable for duration times loopCount
 * milliseconds, so the callback arrives on time even if the view is never drawn. onDraw counts
 * loops separately to freeze on the last frame. setLoop and setLoopCount must come before loading,
 * because setMovie reads them at that moment.
 */
package com.galrarel.qianbao.im.ui.live.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 播放 GIF 的视图（礼物动画、加载动画）：按循环次数播放，播完回调（按时长计时，不靠绘制）。
 */
public class GifView extends View {

    /** GIF 播放结束的回调 */
    public interface OnGifPlayingListener {
        void onGifFinish();
    }

    private Movie movie;
    private long startTime;
    private boolean loop;
    /**
     * Defaults to a single play; it is used only when loop is false.
     */
    private int loopCount = 1;
    private int playedLoops;
    private boolean playing;
    private OnGifPlayingListener listener;
    /** 播完（循环次数乘时长）或解不出时回调，不等绘制 */
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            playing = false;
            if (listener != null) {
                listener.onGifFinish();
            }
        }
    };

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setOnGifPlayingListener(OnGifPlayingListener listener) {
        this.listener = listener;
    }

    public void setGifResource(int resId) {
        try (InputStream is = getResources().openRawResource(resId)) {
            setMovie(Movie.decodeStream(is));
        } catch (IOException ignored) {
        }
    }

    public void setGifInputStream(InputStream inputStream) {
        // The stream is not closed here; the caller keeps ownership of it.
        setMovie(Movie.decodeStream(inputStream));
    }

    private void setMovie(Movie m) {
        movie = m;
        startTime = 0;
        playedLoops = 0;
        playing = movie != null;
        requestLayout();
        invalidate();
        removeCallbacks(finish);
        if (!loop) {
            // Example: an 800 ms GIF with loopCount 3 finishes after 2400 ms, and a GIF that
            // failed to decode finishes at once. The earlier removeCallbacks stops a previous
            // GIF's callback from firing early.
            postDelayed(finish, movie == null ? 0 : (long) duration() * loopCount);
        }
    }

    private int duration() {
        // A movie that reports no duration is treated as one second long, so the loop timing and
        // the finish delay never use 0.
        return movie.duration() > 0 ? movie.duration() : 1000;
    }

    public void stop() {
        // Cancelling the finish Runnable means the listener is not called after stop.
        removeCallbacks(finish);
        playing = false;
        movie = null;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null || !playing) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // A start time of 0 marks the first draw after loading, so frame timing starts there
        // rather than at load.
        if (startTime == 0) {
            startTime = now;
        }
        int duration = duration();
        long elapsed = now - startTime;
        if (elapsed >= duration) {
            playedLoops++;
            startTime = now;
            elapsed = 0;
            // After the last counted loop, the final frame is drawn once and no further redraw is
            // requested, which leaves the GIF frozen.
            if (!loop && playedLoops >= loopCount) {
                playing = false;
                movie.setTime(duration);
                drawMovie(canvas);
                return;
            }
        }
        movie.setTime((int) elapsed);
        drawMovie(canvas);
        postInvalidateOnAnimation();
    }

    private void drawMovie(Canvas canvas) {
        // Scales each axis separately to fill the view, so a 100x100 GIF in a 200x100 view is
        // stretched to twice its width.
        float sx = movie.width() > 0 ? (float) getWidth() / movie.width() : 1f;
        float sy = movie.height() > 0 ? (float) getHeight() / movie.height() : 1f;
        canvas.save();
        canvas.scale(sx, sy);
        movie.draw(canvas, 0, 0);
        canvas.restore();
    }
}
