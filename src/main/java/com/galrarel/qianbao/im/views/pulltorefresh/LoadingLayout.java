/*
 * Builds a fixed-height row of a spinner beside a label column, and keeps the three state labels
 * for one end. They come from the pull-from-bottom strings for PULL_FROM_END and from the plain
 * pull strings for any other mode. PullToRefreshBase switches the label through pullToRefresh,
 * releaseToRefresh and refreshing, and reset goes back to the pull label. The spinner's visibility
 * also records the refreshing state: refreshing shows it, reset hides it, and the label setters
 * check it to decide whether new text appears at once.
 */
package com.galrarel.qianbao.im.views.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrarel.qianbao.R;

/**
 * Header (pull from start) or footer (pull from end) of a {@link PullToRefreshBase}: a spinner, the
 * state label and an optional "last updated" line.
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {

    static final int CONTENT_HEIGHT_DP = 60;

    private final LinearLayout inner;
    private final ProgressBar progress;
    private final TextView headerText;
    private final TextView subText;
    private final int contentHeight;

    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode) {
        super(context);
        // 60 dp in pixels. For example, at a density of 2 this is 120, which makes the spinner 60
        // px square and the text column's left margin 30 px.
        contentHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CONTENT_HEIGHT_DP,
                context.getResources().getDisplayMetrics()));
        inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(View.INVISIBLE);
        int spin = contentHeight / 2;
        inner.addView(progress, new LinearLayout.LayoutParams(spin, spin));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        headerText = new TextView(context);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subText = new TextView(context);
        subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subText.setVisibility(View.GONE);
        texts.addView(headerText);
        texts.addView(subText);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = spin / 2;
        inner.addView(texts, lp);
        // The row is pinned to the top of a footer and to the bottom of a header, which is the
        // edge facing the content, in case the frame is taller than the row.
        addView(inner, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, contentHeight,
                mode == PullToRefreshBase.Mode.PULL_FROM_END ? Gravity.TOP : Gravity.BOTTOM));

        if (mode == PullToRefreshBase.Mode.PULL_FROM_END) {
            pullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
            releaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
            refreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
        } else {
            pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
            releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
            refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        }
        reset();
    }

    /** Height of the visible part; the pull distance that makes a release refresh. */
    public final int getContentSize() {
        // Before the first layout the row's height is 0, so the computed dp height is returned
        // until then.
        int h = inner.getHeight();
        return h > 0 ? h : contentHeight;
    }

    /** The label shown now. */
    public final CharSequence getLabel() {
        return headerText.getText();
    }

    final void pullToRefresh() {
        headerText.setText(pullLabel);
    }

    final void releaseToRefresh() {
        headerText.setText(releaseLabel);
    }

    final void refreshing() {
        headerText.setText(refreshingLabel);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void reset() {
        headerText.setText(pullLabel);
        progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence label) {
        pullLabel = label;
        // The spinner is visible only between refreshing and reset. Outside a refresh the new pull
        // text therefore shows at once; during one it waits for the next reset.
        if (progress.getVisibility() != View.VISIBLE) {
            headerText.setText(label);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        // Only stored; it appears at the next releaseToRefresh.
        releaseLabel = label;
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
        if (progress.getVisibility() == View.VISIBLE) {
            headerText.setText(label);
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        subText.setText(label);
        // A null or empty label hides the line so it takes no space.
        subText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }
}
