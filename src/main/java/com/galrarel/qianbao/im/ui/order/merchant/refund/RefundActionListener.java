package com.galrarel.qianbao.im.ui.order.merchant.refund;

/**
 * Refund changes: the first pair is refund agreed / refused, the second return of goods agreed /
 * refused, the third returned goods received / sent to arbitration; "cleared" is any other change
 * (a countdown ran out), after which every tab reloads.
 */
public interface RefundActionListener {
    void onFirstFilterEnabled();

    void onFirstFilterDisabled();

    void onSecondFilterEnabled();

    void onSecondFilterDisabled();

    void onThirdFilterEnabled();

    void onThirdFilterDisabled();

    void onFilterCleared();
}
