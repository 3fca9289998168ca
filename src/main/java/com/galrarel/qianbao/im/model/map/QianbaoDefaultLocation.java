/*
 * A QianbaoLocation preset with fixed coordinates and address text.
 */
package com.galrarel.qianbao.im.model.map;

public class QianbaoDefaultLocation extends QianbaoLocation{
	public QianbaoDefaultLocation(){
		super(32.168792724609375,118.70343017578125,"示例省示例市示例区示例路1号");
	}

}
