/*
 * Caches the two text views of one city list row, found once from the row view, so an adapter can
 * reuse them without repeating findViewById.
 */
package com.galrarel.qianbao.im.model.baoyue;

import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;

public class BaoyueCityItemHolder {
	

	private TextView tvBaoyueCityItemPiny;
	private TextView tvBaoyueCityItemName;
	
	/**
	 * convertView must come from a layout that contains both ids; otherwise findViewById returns
	 * null and the getters return null.
	 */
	public BaoyueCityItemHolder(View convertView){
		tvBaoyueCityItemPiny=(TextView) convertView.findViewById(R.id.tv_baoyue_city_item_piny);
		tvBaoyueCityItemName=(TextView) convertView.findViewById(R.id.tv_baoyue_city_item_name);
	}
	
	
	
	public TextView getTvBaoyueCityItemName() {
		return tvBaoyueCityItemName;
	}



	public TextView getTvBaoyueCityItemPiny() {
		return tvBaoyueCityItemPiny;
	}


}
