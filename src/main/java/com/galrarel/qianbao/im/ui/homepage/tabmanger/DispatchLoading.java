/*
 * Frame layout that holds four subclass-supplied children and shows one at a time by state code.
 * The constructor adds them with loading visible and links a LoadingDispatcher to a
 * DispatchHandler; load() starts a cycle and passes the dispatcher to dispatchState, where the
 * subclass later reports the result.
 */
package com.galrarel.qianbao.im.ui.homepage.tabmanger;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galrarel.qianbao.R;

public abstract class DispatchLoading extends FrameLayout {

    // 100 loading, 101 error, 102 empty, 103 success; 104 until the first dispatch
    int state;

    private LoadingDispatcher dispatcher;
    /**
     * Initialized before the constructor body runs, so the dispatcher built there gets a ready
     * handler.
     */
    private Handler handler = new DispatchHandler(this);

    View loadingView;
    View emptyView;
    View errorView;
    View successView;

    public DispatchLoading(Context context) {
        this(context, null);
    }

    public DispatchLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DispatchLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.homepage_divider));

        dispatcher = new LoadingDispatcher(handler);

        if (loadingView == null) {
            loadingView = getLoadingView();
            addView(loadingView);
            loadingView.setVisibility(VISIBLE);
        }

        if (errorView == null) {
            errorView = getErrorView();
            addView(errorView);
            errorView.setVisibility(GONE);
        }

        if (emptyView == null) {
            emptyView = getEmptyView();
            addView(emptyView);
            emptyView.setVisibility(GONE);
        }

        if (successView == null) {
            successView = getSuccessView();
            addView(successView);
            successView.setVisibility(GONE);
        }

        // 104 matches no message code, so the first code dispatched is always applied.
        state = 104;
    }

    public final void load() {
        // After success or during loading, state becomes 100 with no message, leaving the visible
        // view unchanged while a later sendSuccess still differs and is applied; otherwise a
        // loading message is queued.
        if (state == 103 || state == 100) {
            state = 100;
            dispatchState(dispatcher);
        } else {
            dispatcher.sendLoading();
            dispatchState(dispatcher);
        }
    }

    protected abstract View getLoadingView();

    protected abstract View getErrorView();

    protected abstract View getEmptyView();

    protected abstract View getSuccessView();

    protected abstract void dispatchState(LoadingDispatcher dispatcher);

}
