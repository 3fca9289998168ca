/*
 * Response wrapper extending QBDataModel whose data field carries one LiveMusicList.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class LiveMusicResponse extends QBDataModel{
	
	private LiveMusicList data;


	public LiveMusicList getData() {
		return data;
	}


	public void setData(LiveMusicList data) {
		this.data = data;
	}
	
	
	
}
