/*
 * Response wrapper extending QBDataModel whose data field carries an ArrayList of LiveTopic
 * entries, null until assigned.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class LiveTopicResponse extends QBDataModel{

	private ArrayList<LiveTopic> data;


	public ArrayList<LiveTopic> getData() {
		return data;
	}


	public void setData(ArrayList<LiveTopic> data) {
		this.data = data;
	}
	
	
}
