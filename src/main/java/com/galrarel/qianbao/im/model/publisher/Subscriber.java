/*
 * A response model for a publisher's followers: a count, a list of SubscriberItem entries, and a
 * data field that nests another Subscriber. One class therefore serves both as the outer response
 * and as the page it carries.
 */
package com.galrarel.qianbao.im.model.publisher;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

/**
 *
 * @Description:公众号关注粉丝实体
 */
public class Subscriber extends QBDataModel {
	/**
	 * count is set on its own and is not computed from items, so it may differ from items.size().
	 */
	private int count;
	private ArrayList<SubscriberItem> items;
	private Subscriber data;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ArrayList<SubscriberItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<SubscriberItem> items) {
		this.items = items;
	}

	public Subscriber getData() {
		return data;
	}

	public void setData(Subscriber data) {
		this.data = data;
	}

}
