/*
 * A response model holding hot cities and the full city list. The payload nests in a data field of
 * the same type, so callers use getData().getHot() and getData().getCitys().
 */
package com.galrarel.qianbao.im.model.baoyue;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class BaoyueCityResponse extends QBDataModel{
	
 /**
  * Null until assigned; the top-level hot and citys fields stay null unless filled separately.
  */
 private BaoyueCityResponse data;
 private List<BaoyueCity>hot;
 private List<BaoyueCity>citys;
	
	public List<BaoyueCity> getHot() {
	return hot;
}
public void setHot(List<BaoyueCity> hot) {
	this.hot = hot;
}
public List<BaoyueCity> getCitys() {
	return citys;
}
public void setCitys(List<BaoyueCity> citys) {
	this.citys = citys;
}
	public BaoyueCityResponse getData() {
		return data;
	}
	public void setData(BaoyueCityResponse data) {
		this.data = data;
	}
	

}
