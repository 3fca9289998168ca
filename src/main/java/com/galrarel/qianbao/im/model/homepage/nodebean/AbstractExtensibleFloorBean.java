/*
 * Base for versioned floors: any non-zero active flag means active, and the content ID and version
 * come from a nested EncapsulatedFloorVersion.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

// versionable
public abstract class AbstractExtensibleFloorBean {
	private int active;
	private EncapsulatedFloorVersion version;

	public boolean isActive() {
		return active != 0;
	}

	public int getFloorContentId() {
		// If the version object is null, both getters return 0 instead of throwing.
		return version != null ? version.getFloorContentId() : 0;
	}

	public int getFloorVersion() {
		return version != null ? version.getFloorVersion() : 0;
	}
}
