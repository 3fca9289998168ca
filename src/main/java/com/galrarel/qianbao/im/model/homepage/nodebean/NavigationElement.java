/*
 * Describes one navigation entry: its icon, channel name, action and a platform code that marks
 * entries meant only for iOS.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.model.action.ActionElement;

public class NavigationElement {
	private static final int ONLY_IOS_DISPLAY = 1;
	private String iconUrl;
	private String channelName;
	private ActionElement actionElement;
	
	private int platForm;

	public ActionElement getActionElement() {
		return actionElement;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * True only when the platform code is exactly 1; any other value, including the unset default
	 * 0, keeps the entry in NavigationBar's list.
	 */
	public boolean isOnlyIosDisplay() {
		// 只在iPhone上显示的项，不在Android上显示
		return platForm == ONLY_IOS_DISPLAY;
	}
}
