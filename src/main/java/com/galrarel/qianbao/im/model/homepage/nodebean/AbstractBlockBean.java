/*
 * Base for home-page blocks: a version number and an int active flag, where any non-zero value
 * counts as active.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

public abstract class AbstractBlockBean {
	private int active;
	private int version;

	public boolean isActive() {
		return active != 0;
	}

	public int getVersion() {
		return version;
	}
}
