/*
 * Response model holding a list of ChatAD items, plus a nested data field of the same type, so the
 * list can sit at top level or one level down.
 */
package com.galrarel.qianbao.im.model.ads;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class ChatADList extends QBDataModel{
	private ArrayList<ChatAD> items;
	private ChatADList data;
	
	public ArrayList<ChatAD> getItems() {
		return items;
	}

	public void setItems(ArrayList<ChatAD> items) {
		this.items = items;
	}

	public ChatADList getData() {
		return data;
	}

	public void setData(ChatADList data) {
		this.data = data;
	}
	
}
