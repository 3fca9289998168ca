/*
 * Response wrapper extending QBDataModel whose data field carries an ArrayList of LiveMusic
 * tracks, null until assigned.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class LiveMusicRecResponse extends QBDataModel{

	private ArrayList<LiveMusic> data;


	public ArrayList<LiveMusic> getData() {
		return data;
	}


	public void setData(ArrayList<LiveMusic> data) {
		this.data = data;
	}
		
	
	
}
