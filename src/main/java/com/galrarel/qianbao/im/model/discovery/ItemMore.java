/*
 * Wraps a package-private list of Publisher entries; the setter stores the given list reference
 * without a null check.
 */
package com.galrarel.qianbao.im.model.discovery;

import com.galrarel.qianbao.im.model.publisher.Publisher;

import java.util.ArrayList;

public class ItemMore {
	ArrayList<Publisher> entry;

	public ArrayList<Publisher> getEntry() {
		return entry;
	}

	public void setEntry(ArrayList<Publisher> entry) {
		this.entry = entry;
	}
}
