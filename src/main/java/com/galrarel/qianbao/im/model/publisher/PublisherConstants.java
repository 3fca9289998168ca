package com.galrarel.qianbao.im.model.publisher;

/**
 *
 * @Description:公共常量类：定义一些公共常量
 */
public class PublisherConstants {

	/**
	 * 九宫格公众号
	 */
	public static final String PROFIT_HELPER = "10000";

}
