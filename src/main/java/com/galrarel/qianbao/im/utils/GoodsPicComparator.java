/*
 * Orders goods pictures by image type, compared case-insensitively and reversed, so "b" sorts
 * before "A".
 */
package com.galrarel.qianbao.im.utils;

import com.galrarel.qianbao.im.model.goods.GoodsPic;

import java.util.Comparator;

public class GoodsPicComparator implements Comparator<GoodsPic> {

	@Override
	public int compare(GoodsPic lhs, GoodsPic rhs) {
		return -lhs.getImageType().compareToIgnoreCase(rhs.getImageType());
	}
	
}
