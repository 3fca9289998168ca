/*
 * Holds one page of collected items with count, offset and lu strings, plus a nested data field of
 * the same type for a payload that sits one level down.
 */
package com.galrarel.qianbao.im.model.collect;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SnsCollectionList {
	private String count;
	private String offset;
	private String lu;
	private ArrayList<SnsCollection> items;
	private SnsCollectionList data;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * Parses the stored string on every call; null or non-numeric text makes the constructor
	 * throw, which is swallowed, so "20" gives 20 while "abc" gives 0.
	 */
	public BigDecimal getOffset() {
		BigDecimal f = BigDecimal.ZERO;
		try {
			f = new BigDecimal(offset);
		} catch (Exception ex) {

		}
		return f;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public String getLu() {
		return lu;
	}

	public void setLu(String lu) {
		this.lu = lu;
	}

	public ArrayList<SnsCollection> getItems() {
		return items;
	}

	public void setItems(ArrayList<SnsCollection> items) {
		this.items = items;
	}

	public SnsCollectionList getData() {
		return data;
	}

	public void setData(SnsCollectionList data) {
		this.data = data;
	}
}
