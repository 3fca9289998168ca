/*
 * Serializable music track with its link, progress, checksum and download state, compared by id.
 * The reported download status consults LiveMusicManager first, and the local file name is the md5
 * code.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.ui.live.livemedia.LiveMusicManager;

import java.io.Serializable;

/**
 *直播音乐信息类
 *
 */
public class LiveMusic implements Serializable {
	/**
	 * Values for downloadStatus; getDownloadStatus may raise the stored value to
	 * DOWNLOAD_STATUS_LOADED.
	 */
	public static final int DOWNLOAD_STATUS_UNLOAD = 0;
	public static final int DOWNLOAD_STATUS_LOADED = 1;
	public static final int DOWNLOAD_STATUS_LOADING = 2;


	private String singer;
	
	/**
	 * 音乐名
	 */
	private String title;
	
	/**
	 * 音乐id
	 */
	private String id;
	
	/**
	 * 音乐链接
	 */
	private String musicLink;
	/**
	 * 音乐下载进度
	 */
	private int progress;
	
	private  String md5Code;


	/**
	 * 0 没有下载 1 下载完成 2下载中
	 */
	private int downloadStatus;

	public String getMd5Code() {
		return md5Code;
	}

	public void setMd5Code(String md5Code) {
		this.md5Code = md5Code;
	}

	public String getMusicLink() {
		return musicLink;
	}

	public void setMusicLink(String musicLink) {
		this.musicLink = musicLink;
	}

	public String getSinger() {
		return singer;
	}

	public void setSinger(String singer) {
		this.singer = singer;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setDownloadStatus(int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	public int getDownloadStatus() {
		// When the manager reports this track, the field itself is set to LOADED, so the change
		// persists. Otherwise the stored value is returned as it was set.
		if(LiveMusicManager.containsMusic(this)){
			downloadStatus = DOWNLOAD_STATUS_LOADED;
		}
		return downloadStatus;
	}

	public String getFileName(){
		// The file name is the md5 code, so a null md5Code gives a null name.
		return getMd5Code();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		LiveMusic liveMusic = (LiveMusic) o;

		// Tracks match by id alone, and two tracks with null ids are equal.
		return id != null ? id.equals(liveMusic.id) : liveMusic.id == null;

	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
}
