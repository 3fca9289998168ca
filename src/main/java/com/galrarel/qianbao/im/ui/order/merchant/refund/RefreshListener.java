package com.galrarel.qianbao.im.ui.order.merchant.refund;

/**
 * What a refund list reacts to: the refund changes broadcast by the refund screens.
 */
public interface RefreshListener extends RefundActionListener {
}
