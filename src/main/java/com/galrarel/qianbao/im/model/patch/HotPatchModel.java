/*
 * Describes one patch file: an id, a file version, a download URL, a fileMd string and a
 * versionCode. versionCode has a getter but no setter, so it is set only when the object is filled
 * by deserialization. The class holds plain state and has no logic.
 */
package com.galrarel.qianbao.im.model.patch;

public class HotPatchModel {

	private int id;
	private int versionCode;
	private int fileVer;
	private String fileMd;

	public int getVersionCode() {
		return versionCode;
	}

	private String fileUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getFileVer() {
		return fileVer;
	}

	public void setFileVer(int fileVer) {
		this.fileVer = fileVer;
	}

	public String getFileMd() {
		return fileMd;
	}

	public void setFileMd(String fileMd) {
		this.fileMd = fileMd;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

}
