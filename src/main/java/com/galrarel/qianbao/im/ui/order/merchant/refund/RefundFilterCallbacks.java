/*
 * Forwards each filter on/off callback of RefreshListener to the fragment's static refreshTabs, so
 * the fragment alone decides what a filter change does to its tabs. Clearing all filters is sent
 * as index -1 with the flag false.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

/**
 * Maps filter events to refreshTabs calls with an index (0, 1 or 2) and an on/off flag.
 */
final class RefundFilterCallbacks implements RefreshListener {
    /**
     * The fragment whose tabs are refreshed; every callback passes it as refreshTabs' first
     * argument.
     */
    final RefundListFragment fragment;

    RefundFilterCallbacks(RefundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFirstFilterEnabled() {
        RefundListFragment.refreshTabs(this.fragment, 0, true);
    }

    @Override
    public final void onFirstFilterDisabled() {
        RefundListFragment.refreshTabs(this.fragment, 0, false);
    }

    @Override
    public final void onSecondFilterEnabled() {
        RefundListFragment.refreshTabs(this.fragment, 1, true);
    }

    @Override
    public final void onSecondFilterDisabled() {
        RefundListFragment.refreshTabs(this.fragment, 1, false);
    }

    @Override
    public final void onThirdFilterDisabled() {
        RefundListFragment.refreshTabs(this.fragment, 2, false);
    }

    @Override
    public final void onThirdFilterEnabled() {
        RefundListFragment.refreshTabs(this.fragment, 2, true);
    }

    @Override
    public final void onFilterCleared() {
        RefundListFragment.refreshTabs(this.fragment, -1, false);
    }
}
