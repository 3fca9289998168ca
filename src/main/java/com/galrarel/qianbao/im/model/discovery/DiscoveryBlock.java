/*
 * Block bean under AbstractBlockBean holding a list of DiscoveryModuleModel; toString prints that
 * list through its own toString.
 */
package com.galrarel.qianbao.im.model.discovery;

import com.galrarel.qianbao.im.model.homepage.nodebean.AbstractBlockBean;

import java.util.List;

public class DiscoveryBlock extends AbstractBlockBean {

	private List<DiscoveryModuleModel> blocks;

	public List<DiscoveryModuleModel> getBlocks() {
		return blocks;
	}

	public void setBlocks(List<DiscoveryModuleModel> blocks) {
		this.blocks = blocks;
	}

	@Override
	public String toString() {
		return "DiscoveryBlock{" +
				"blocks=" + blocks +
				'}';
	}
}
