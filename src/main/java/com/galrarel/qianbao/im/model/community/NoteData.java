/*
 * Collects note items across pages together with a page total.
 */
package com.galrarel.qianbao.im.model.community;

import java.util.ArrayList;

public class NoteData {
	private ArrayList<CommunityNoteItem> items;
	private int totalPages;

	public ArrayList<CommunityNoteItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<CommunityNoteItem> items) {
		this.items = items;
	}

	/**
	 * On the first call it adopts the given list itself; later calls append at the end of the held
	 * list, so the list passed first keeps growing with each merge.
	 */
	public void mergeItems(ArrayList<CommunityNoteItem> items) {
		if (this.items == null) {
			this.items = items;
		} else {
			this.items.addAll(this.items.size(), items);
		}
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

}
