/*
 * Shared action-name strings for two rebate order status updates, readable without an instance.
 */
package com.galrarel.qianbao.im.ui.rebate.action;

public final class RebateActions {
	
	/** 订单已经完成返利 */
	public static String finishedRebateAction = "updat_finished_rebate";

	/** 订单等待发放 */
	public static String waitAccountAction = "update_wait_account";
}
