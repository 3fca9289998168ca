/*
 * Two int counters of unread items, both 0 until assigned.
 */
package com.galrarel.qianbao.im.model.ic;

/**
 * 未读消息
 */
public class UnreadMsg {

	public int myGain;//新收益
	public int newRewards;
}
