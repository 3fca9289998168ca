/*
 * Response model carrying a list of Publisher banners. findIndex returns the position of an equal
 * Publisher via indexOf, or -1 when the list is null or has no match.
 */
package com.galrarel.qianbao.im.model.discovery;

import com.galrarel.qianbao.im.model.publisher.Publisher;
import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class BannerList extends QBDataModel {

	private ArrayList<Publisher> items;

	public ArrayList<Publisher> getItems() {
		return items;
	}

	public void setItems(ArrayList<Publisher> items) {
		this.items = items;
	}

	public int findIndex(Publisher pub) {
		if(items != null) {
			return items.indexOf(pub);
		} else {
			return -1;
		}
	}

}
