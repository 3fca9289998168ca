/*
 * Holds a navigation bar's background, text colour and list of navigation elements, and strips
 * iOS-only elements from that list whenever it is read.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import android.content.res.ColorStateList;

import java.util.Iterator;
import java.util.List;

public class NavigationBar extends AbstractBlockBean {

	private Background background;
	private ColorStateList textColor;
	private List<NavigationElement> navigation;

	public List<NavigationElement> getNavigation() {
		//去除只适用于iPhone的item
		synchronized (this) {			
			Iterator<NavigationElement> iterator = navigation.iterator();
			while (iterator.hasNext()) {
				if (iterator.next().isOnlyIosDisplay()) {
					iterator.remove();
				}
			}
		}
		return navigation;
	}

	public String getBackgroundUrl() {
		// Gives null when no background object was set.
		return background != null ? background.backgroundUrl : null;
	}
	
	public ColorStateList getTextColor() {
		return textColor;
	}

	class Background {
		private String backgroundUrl;
	}
}
