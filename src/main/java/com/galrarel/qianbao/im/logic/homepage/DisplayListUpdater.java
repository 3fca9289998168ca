/*
 * Runs on the main thread to replace HomepageManager's shared displayItems list with newly built
 * node items plus optional extra items, then tells the weakly held homepage listener what
 * happened.
 */
package com.galrarel.qianbao.im.logic.homepage;

import java.util.List;

final class DisplayListUpdater implements Runnable {
	final HomepageManager	owner;
	final List				items;
	final List				extraItems;

	DisplayListUpdater(HomepageManager owner, List items, List extraItems) {
		this.owner = owner;
		this.items = items;
		this.extraItems = extraItems;
	}

	@Override
	public final void run() {
		// The list is cleared and refilled in place because createAdapter handed this same list
		// instance to the adapter.
		this.owner.displayItems.clear();
		this.owner.displayItems.addAll(this.items);
		if (this.extraItems != null) {
			this.owner.displayItems.addAll(this.extraItems);
			if (this.owner.homepageListener != null && this.owner.homepageListener.get() != null)
				this.owner.homepageListener.get().onChanged(false);
		} else {
			// With no extra items, an empty list gets one PlaceholderItem and onChanged(false),
			// and a non-empty list gives onChanged(true); with no live listener no placeholder is
			// added.
			if (this.owner.homepageListener != null && this.owner.homepageListener.get() != null) {
				if (this.owner.displayItems.isEmpty()) {
					this.owner.displayItems.add(owner.new PlaceholderItem());
					this.owner.homepageListener.get().onChanged(false);
				} else
					this.owner.homepageListener.get().onChanged(true);
			}
		}
	}
}
