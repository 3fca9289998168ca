/*
 * Plain holder for a video's descriptive data. Most string fields start as "", so a fresh instance
 * gives empty text rather than null. The exceptions are imgUrl and linkUrl, which start null.
 * goodsType and type start at -1, while state and viewNum start at 0. emptyInfo returns an
 * instance with exactly these defaults.
 */
package com.galrarel.qianbao.im.model.tv;

public class VideoInfo{
	/**
	 * Starts at -1, so an instance that was never set reports -1 here rather than 0; type below
	 * follows the same rule.
	 */
	private int goodsType = -1;
	private String hendImg = "";
	private String nickName = "";
	private String accountUrl = "";
	private String serialCode = "";
	/**
	 * Unlike goodsType and type, state has no initializer, so it defaults to 0.
	 */
	private int state;
	private String surfaceImg = "";
	private String title = "";
	private int type = -1;
	private String userId = "";
	private String videoDesc = "";
	private long viewNum=0;
	/**
	 * Unlike most other strings here, imgUrl and linkUrl have no initializer and start null, so
	 * callers cannot assume they are non-null.
	 */
	private String imgUrl;
	private String linkUrl;
	private String notifyUrl = "";
	
	
	public int getGoodsType() {
		return goodsType;
	}
	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}
	public String getHendImg() {
		return hendImg;
	}
	public void setHendImg(String hendImg) {
		this.hendImg = hendImg;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getAccountUrl() {
		return accountUrl;
	}
	public void setAccountUrl(String accountUrl) {
		this.accountUrl = accountUrl;
	}
	public String getSerialCode() {
		return serialCode;
	}
	public void setSerialCode(String serialCode) {
		this.serialCode = serialCode;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getSurfaceImg() {
		return surfaceImg;
	}
	public void setSurfaceImg(String surfaceImg) {
		this.surfaceImg = surfaceImg;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getVideoDesc() {
		return videoDesc;
	}
	public void setVideoDesc(String videoDesc) {
		this.videoDesc = videoDesc;
	}
	public long getViewNum() {
		return viewNum;
	}
	public void setViewNum(long viewNum) {
		this.viewNum = viewNum;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	
	public String getNotifyUrl() {
		return notifyUrl;
	}
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	/**
	 * Builds a new object on each call, so callers can change the result without affecting other
	 * instances.
	 */
	public static VideoInfo emptyInfo() {
		return new VideoInfo();
	}
	
}
