/*
 * Copies the four red-packet counters from a RedPacketHomeItem into a separate object. Changing it
 * through its setters does not touch the source item.
 */
package com.galrarel.qianbao.im.model.redpacket;

public class PacketDetail {

	/**
	 * Taken from the source item's waitCoupon, which counts red packets waiting to be grabbed.
	 */
	private String waitCoupon;
	/** 累计中奖红包数 */
	private String totalRaffleCount;
	/**
	 * Taken from the source item's count of rewards not yet claimed.
	 */
	private String waitRewards;
	/** 累计红包个数 */
	private String waitRaffleCount;

	/**
	 * A null item leaves all four fields null. Otherwise the current String references are copied
	 * once, so later setter calls on the item are not reflected here.
	 */
	public PacketDetail(RedPacketHomeItem item) {
		if (item != null) {

			waitCoupon = item.getWaitCoupon();
			totalRaffleCount = item.getTotalRaffleCount();
			waitRewards = item.getWaitRewards();
			waitRaffleCount = item.getWaitRaffleCount();
		}
	}

	public String getWaitCoupon() {
		return waitCoupon;
	}

	public void setWaitCoupon(String waitCoupon) {
		this.waitCoupon = waitCoupon;
	}

	public String getTotalRaffleCount() {
		return totalRaffleCount;
	}

	public void setTotalRaffleCount(String totalRaffleCount) {
		this.totalRaffleCount = totalRaffleCount;
	}

	public String getWaitRewards() {
		return waitRewards;
	}

	public void setWaitRewards(String waitRewards) {
		this.waitRewards = waitRewards;
	}

	public String getWaitRaffleCount() {
		return waitRaffleCount;
	}

	public void setWaitRaffleCount(String waitRaffleCount) {
		this.waitRaffleCount = waitRaffleCount;
	}

}
