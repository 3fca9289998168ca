/*
 * Extends AD with two identifier strings and a duration in seconds, all through plain accessors.
 */
package com.galrarel.qianbao.im.model.distribution;

public class VideoAD extends AD{

	private String ccvid;
	private String ccuid;
	/** Length of the video in seconds. */
	private int duration;
	
	public String getCcvid() {
		return ccvid;
	}
	public void setCcvid(String ccvid) {
		this.ccvid = ccvid;
	}
	public String getCcuid() {
		return ccuid;
	}
	public void setCcuid(String ccuid) {
		this.ccuid = ccuid;
	}
	public int getDuration() {
		return duration;
	}
	/**
	 * The value is stored without a check, so zero or negative durations are kept as given.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
}
