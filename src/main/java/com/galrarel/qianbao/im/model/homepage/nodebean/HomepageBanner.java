/*
 * Block holding a list of BannerElement entries along with the inherited active flag and version.
 * It has no setters.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import java.util.List;

public class HomepageBanner extends AbstractBlockBean {
	private List<BannerElement> list;

	public List<BannerElement> getList() {
		return list;
	}
}
