/*
 * Serializable description of one live room or recorded video. It carries room and owner details,
 * stream addresses for pushing, pulling, broadcasting and playback, counts, and follow flags. Most
 * fields are public and also have accessors, so either route can change them. Identity rests on
 * vodId alone, and selfIsHost compares the owner with the user id held in LiveState.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.ui.live.state.LiveState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表信息类
 */
public class LiveInfo implements Serializable{

	/**
	 * 直播间roomId
	 */
	public String roomId;
	/**
	 * 直播间标题
	 */
	public String title;
	/**
	 * 直播来源
	 */
	public int sourceWay;
	/**
	 * 用户ID
	 */
	public String userId;
	/**
	 * 用户昵称
	 */
	public String nickName;
	/**
	 * 直播封面
	 */
	public String surfaceImg;
	/**
	 * 直播时间
	 */
	public long liveTime;
	/**
	 * 直播观看人数
	 */
	public long viewNum;
	/**
	 * 直播间类型
	 */
	public int type;
	/**
	 * 直播地址
	 */
	public String broadcastUrl;
	/**
	 * 用户签名
	 */
	public String signature;
	/**
	 * 用户性别
	 */
	public int sex;
	/**
	 * 用户头像
	 */
	public String headImg;
	/**
	 * 用户级别
	 */
	public int level;
	/**
	 * IM群Code
	 */
	public String imGroupcode;
	/**
	 * 拉流地址
	 */
	public String pullUrl;
	/**
	 * 是否已关注
	 */
	public boolean isFollowed;

	/*
		* 直播状态
		* */
	public int state;
	/**
	 * 推流地址
	 */
	public String pushUrl;
	
	/**
	 * 是否为当前用户
	 */
	public boolean isCurrentUser;
	
	/**
	 * 回放地址
	 */
	public String playBackUrl;
	
	public String publishUrl;

	/**
	 * Starts as an empty list, so callers can iterate without a null check until setRewindUrls
	 * replaces it.
	 */
	public List<String> rewindUrls = new ArrayList<>();
	
	/**
	 * Sets isFollowed only; isConcern is a separate field that this setter leaves untouched.
	 */
	public void setFollowed(boolean followed){
		isFollowed = followed;
	}

	/**
	 * 点赞总数
	 *
	 */
	public int voteNum;


	/**
	 * 是否关注
	 */
	public boolean isConcern;

	/**
	 * 视频vodId
	 */
	public String vodId;

	/**
	 * 视频类型
	 */
	public int videoType;

	public String getBroadcastUrl() {
		return broadcastUrl;
	}
	public void setBroadcastUrl(String broadcastUrl) {
		this.broadcastUrl = broadcastUrl;
	}
	public String getHeadImg() {
		return headImg;
	}
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getImGroupcode() {
		return imGroupcode;
	}
	public void setImGroupcode(String imGroupcode) {
		this.imGroupcode = imGroupcode;
	}
	public long getLiveTime() {
		return liveTime;
	}
	public void setLiveTime(long liveTime) {
		this.liveTime = liveTime;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPushUrl() {
		return pushUrl;
	}
	public void setPushUrl(String pushUrl) {
		this.pushUrl = pushUrl;
	}

	public String getUserId() {
		return userId;
	}


	public void setUserId(String userId) {
		this.userId = userId;
	}


	public List<String> getRewindUrls() {
		return rewindUrls;
	}


	/**
	 * Replaces the list reference outright without taking a copy, so later changes made by the
	 * caller show through.
	 */
	public void setRewindUrls(List<String> rewindUrls) {
		this.rewindUrls = rewindUrls;
	}


	public String getRoomId() {
		return roomId;
	}


	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}


	public int getSourceWay() {
		return sourceWay;
	}


	public void setSourceWay(int sourceWay) {
		this.sourceWay = sourceWay;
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

	public int getVideoType() {
		return videoType;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}

	public long getViewNum() {
		return viewNum;
	}


	public void setViewNum(long viewNum) {
		this.viewNum = viewNum;
	}


	public int getVoteNum() {
		return voteNum;
	}


	public void setVoteNum(int voteNum) {
		this.voteNum = voteNum;
	}


	public String getVodId() {
		return vodId;
	}


	public void setVodId(String vodId) {
		this.vodId = vodId;
	}


	/**
	 * Reads the same flag that setFollowed and the public isFollowed field write.
	 */
	public boolean isFollowed() {
		return isFollowed;
	}

	public String getPlayBackUrl() {
		return playBackUrl;
	}

	public void setPlayBackUrl(String playBackUrl) {
		this.playBackUrl = playBackUrl;
	}

	public String getPublishUrl() {
		return publishUrl;
	}

	public void setPublishUrl(String publishUrl) {
		this.publishUrl = publishUrl;
	}

	public String getPullUrl() {
		return pullUrl;
	}

	public void setPullUrl(String pullUrl) {
		this.pullUrl = pullUrl;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Requires the exact same class, so a subclass instance never equals a plain LiveInfo.
		if (o == null || getClass() != o.getClass()) return false;

		LiveInfo liveInfo = (LiveInfo) o;

		// Only vodId decides equality. Two entries with null vodId are equal, and so are two rooms
		// with different roomId but the same vodId.
		return vodId != null ? vodId.equals(liveInfo.vodId) : liveInfo.vodId == null;

	}

	@Override
	public int hashCode() {
		// Hashes vodId alone to agree with equals; a null vodId maps to 0.
		return vodId != null ? vodId.hashCode() : 0;
	}

	public boolean selfIsHost(){
		// True only when this entry's userId equals LiveState.userId and type is 0. For example, a
		// matching userId with type 1 gives false.
		return userId.equals(LiveState.userId) && type == 0;
	}

	/**
	 * 主播等级
	 */
	public int grade;

	/**
	 * Kept separate from userId; selfIsHost reads userId, not anchorId.
	 */
	public String anchorId;

	/**
	 * 创建时间
	 */
	public String createTime;

	public String location;

	public String getAnchorId() {
		return anchorId;
	}

	public void setAnchorId(String anchorId) {
		this.anchorId = anchorId;
	}
}
