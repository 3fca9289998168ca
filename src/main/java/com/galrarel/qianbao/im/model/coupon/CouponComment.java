/*
 * Holds one coupon comment's phone number, time and text, all null until set.
 */
package com.galrarel.qianbao.im.model.coupon;

public class CouponComment {

	public String comment_tel_number = null;
	public String comment_time = null;
	public String comment_detail = null;

}
