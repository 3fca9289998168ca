package com.galrarel.qianbao.im.views.viewflow;

/**
 * An indicator that a {@link ViewFlow} keeps up to date with the item shown.
 */
public interface FlowIndicator {

    void setViewFlow(ViewFlow view);

    /** The flow scrolled to h (pixels from its first loaded view). */
    void onScrolled(int h, int v, int oldh, int oldv);

    /** The flow now shows the view of the adapter position. */
    void onSwitched(android.view.View view, int position);
}
