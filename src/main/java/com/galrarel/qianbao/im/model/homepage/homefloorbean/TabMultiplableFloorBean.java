/*
 * Read-only holder for a floor that may be repeated within a tab: a title, content blocks and a
 * type, plus the active flag and content ID/version inherited from AbstractExtensibleFloorBean. It
 * has no setters.
 */
package com.galrarel.qianbao.im.model.homepage.homefloorbean;

import com.galrarel.qianbao.im.model.homepage.nodebean.AbstractExtensibleFloorBean;

import java.util.List;

// versionable，a floor bean can be multiplable in tab
public class TabMultiplableFloorBean extends AbstractExtensibleFloorBean {
	private HomeTitleInfo title;
	private List<HomeFloorContentInfo> content;
	private int type;

	public TabMultiplableFloorBean() {
	}

	public HomeTitleInfo getTitle() {
		return title;
	}

	public List<HomeFloorContentInfo> getContent() {
		return content;
	}

	public int getType() {
		return type;
	}
}
