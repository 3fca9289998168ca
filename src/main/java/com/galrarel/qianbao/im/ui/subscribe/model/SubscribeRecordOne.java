/*
 * Record item holding a string value and an integer count.
 */
package com.galrarel.qianbao.im.ui.subscribe.model;

/**
 * 订阅记录项
 */
public final class SubscribeRecordOne extends SubscribeItemBase {
	public String value;

	public int count;
}
