package com.galrarel.qianbao.im.views.pulltorefresh;

/**
 * The texts a pull-to-refresh header or footer shows while it is pulled, ready to be released and
 * refreshing.
 */
public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setLastUpdatedLabel(CharSequence label);

    /** Shows the layout in its resting state again, with the labels set so far. */
    void reset();
}
