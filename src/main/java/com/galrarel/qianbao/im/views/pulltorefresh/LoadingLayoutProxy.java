/*
 * Holds the header and footer built by PullToRefreshBase and forwards each label call to
 * LoadingLayout's own setter, which then decides whether the text on screen changes. The method of
 * turns a Mode into the layouts to visit.
 */
package com.galrarel.qianbao.im.views.pulltorefresh;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands label changes on to the header and footer of a {@link PullToRefreshBase}: the one-argument
 * forms to both, the forms with a {@link PullToRefreshBase.Mode} only to that end
 * (PULL_FROM_START: the header, PULL_FROM_END: the footer, BOTH: both).
 */
public class LoadingLayoutProxy implements ILoadingLayout {

    /**
     * Insertion order keeps the header ahead of the footer whenever BOTH or reset walks the
     * values.
     */
    private final Map<PullToRefreshBase.Mode, LoadingLayout> layouts = new LinkedHashMap<PullToRefreshBase.Mode, LoadingLayout>();

    LoadingLayoutProxy(LoadingLayout header, LoadingLayout footer) {
        layouts.put(PullToRefreshBase.Mode.PULL_FROM_START, header);
        layouts.put(PullToRefreshBase.Mode.PULL_FROM_END, footer);
    }

    /**
     * PULL_FROM_START and PULL_FROM_END give that one layout and BOTH gives both. DISABLED or null
     * gives nothing, so the setter then changes no layout.
     */
    private Iterable<LoadingLayout> of(PullToRefreshBase.Mode mode) {
        if (mode == PullToRefreshBase.Mode.PULL_FROM_START || mode == PullToRefreshBase.Mode.PULL_FROM_END) {
            return java.util.Collections.<LoadingLayout>singletonList(layouts.get(mode));
        }
        if (mode == PullToRefreshBase.Mode.BOTH) {
            return layouts.values();
        }
        return java.util.Collections.<LoadingLayout>emptyList();
    }

    @Override
    public void setPullLabel(CharSequence label) {
        // A layout hidden by the owner's mode still gets the label, so it is ready if the mode
        // later shows it.
        setPullLabel(label, PullToRefreshBase.Mode.BOTH);
    }

    public void setPullLabel(CharSequence label, PullToRefreshBase.Mode mode) {
        for (LoadingLayout l : of(mode)) l.setPullLabel(label);
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        setReleaseLabel(label, PullToRefreshBase.Mode.BOTH);
    }

    public void setReleaseLabel(CharSequence label, PullToRefreshBase.Mode mode) {
        for (LoadingLayout l : of(mode)) l.setReleaseLabel(label);
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        setRefreshingLabel(label, PullToRefreshBase.Mode.BOTH);
    }

    public void setRefreshingLabel(CharSequence label, PullToRefreshBase.Mode mode) {
        for (LoadingLayout l : of(mode)) l.setRefreshingLabel(label);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        setLastUpdatedLabel(label, PullToRefreshBase.Mode.BOTH);
    }

    public void setLastUpdatedLabel(CharSequence label, PullToRefreshBase.Mode mode) {
        for (LoadingLayout l : of(mode)) l.setLastUpdatedLabel(label);
    }

    @Override
    public void reset() {
        // Resets both layouts whatever mode the owning view has, including a layout it keeps
        // hidden.
        for (LoadingLayout l : layouts.values()) l.reset();
    }
}
