/*
 * Photo album response holding an image count and a list of image strings. The payload is nested
 * in a data field of the same type and read through getData().
 */
package com.galrarel.qianbao.im.model.friends;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

/**
 * 获取用户相册实体
 */
public class WallPhotos extends QBDataModel{
	/**
	 * 相册中的图片数量
	 */
	private int count;
	/**
	 * 图片数组
	 */
	private ArrayList<String> doorlist;
	
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ArrayList<String> getDoorlist() {
		return doorlist;
	}

	public void setDoorlist(ArrayList<String> doorlist) {
		this.doorlist = doorlist;
	}

	private WallPhotos data;
	    
	    public WallPhotos getData() {
			return data;
		}

		public void setData(WallPhotos data) {
			this.data = data;
		}

}
