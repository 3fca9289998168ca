/*
 * Pairs a floor content ID with its version number. The ID is fixed at construction, but the
 * version can be changed later through setFloorVersion.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

public class EncapsulatedFloorVersion {
	private int floorContentId;
	private int floorVersion;

	public EncapsulatedFloorVersion(int floorContentId, int floorVersion) {
		this.floorContentId = floorContentId;
		this.floorVersion = floorVersion;
	}

	public int getFloorContentId() {
		return floorContentId;
	}

	public int getFloorVersion() {
		return floorVersion;
	}

	public void setFloorVersion(final int floorVersion) {
		this.floorVersion = floorVersion;
	}
}
