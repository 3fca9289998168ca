/*
 * Response model for the red-packet home screen. It carries a login flag, four counters held as
 * strings and three lists: ads, raffle news and game entries. The payload arrives in the nested
 * data field of the same type, so values are read from getData(). PacketDetail copies the four
 * counters out of an instance of this class.
 */
package com.galrarel.qianbao.im.model.redpacket;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class RedPacketHomeItem extends QBDataModel {
	/**
	 * The nested payload of the same type; the outer object's own fields stay at their defaults
	 * unless set.
	 */
	private RedPacketHomeItem data;
	/**
	 * Defaults to false.
	 */
	private boolean isLoginUser;
	/** 待抢红包个数 */
	private String waitCoupon;
	/** 累计中奖红包数 */
	private String totalRaffleCount;
	/** 未领取奖励数： */
	private String waitRewards;
	/** 累计红包个数 */
	private String waitRaffleCount;

	/**
	 * None of the three lists has a default, so each getter returns null until its setter runs,
	 * and callers must check for null before iterating.
	 */
	private ArrayList<Advert> wapAds;

	private ArrayList<HeaderNews> raffleNews;

	private ArrayList<PacketEntry> gameEntry;

	public RedPacketHomeItem getData() {
		return data;
	}

	public void setData(RedPacketHomeItem data) {
		this.data = data;
	}

	public boolean isLoginUser() {
		return isLoginUser;
	}

	/**
	 * Stores the flag read back by isLoginUser().
	 */
	public void setIsLoginUser(boolean isLoginUser) {
		this.isLoginUser = isLoginUser;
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

	public ArrayList<Advert> getWapAds() {
		return wapAds;
	}

	/**
	 * Stores the caller's list directly, without copying, and likewise for the news and entry
	 * setters below.
	 */
	public void setWapAds(ArrayList<Advert> wapAds) {
		this.wapAds = wapAds;
	}

	public ArrayList<HeaderNews> getRaffleNews() {
		return raffleNews;
	}

	public void setRaffleNews(ArrayList<HeaderNews> newsList) {
		this.raffleNews = newsList;
	}

	public ArrayList<PacketEntry> getGameEntry() {
		return gameEntry;
	}

	public void setGameEntry(ArrayList<PacketEntry> packetEntries) {
		this.gameEntry = packetEntries;
	}
}
