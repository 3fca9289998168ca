/*
 * Holds a FriendsCircleView for the ExpandableTextView expand callback and adds no behaviour.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

final class ExpandTextListener implements ExpandableTextView.ExpandListener {

	final FriendsCircleView view;

	ExpandTextListener(FriendsCircleView view) {
		this.view = view;
	}
}
