package com.galrarel.qianbao.im.views.drag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The layer of unread tips over a message list. {@link #clearTipsAnimation} fades the tips out and
 * tells the {@link Listener} when it starts and ends (or is cancelled); a drag on the layer is
 * reported to the {@link OnScrollListener}: false when it starts, true once the finger is up.
 */
public class TipsView extends FrameLayout {

    public interface Listener {
        void onStart();

        void onComplete();

        void onCancel();
    }

    public interface OnScrollListener {
        void onScroll(boolean isDown);
    }

    private OnScrollListener scrollListener;

    public TipsView(Context context) {
        super(context);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    /** Fades the tips out, then shows the layer again for the next tips. */
    public void clearTipsAnimation(final Listener listener) {
        if (listener != null) {
            listener.onStart();
        }
        animate().cancel();
        animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                setAlpha(1f);
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animate().setListener(null);
                if (cancelled) {
                    return;
                }
                setAlpha(1f);
                if (listener != null) {
                    listener.onComplete();
                }
            }
        }).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollListener != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    scrollListener.onScroll(false);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scrollListener.onScroll(true);
                    return true;
                default:
                    return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
