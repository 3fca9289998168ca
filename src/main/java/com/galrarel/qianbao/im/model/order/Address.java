/*
 * Contract for types that expose a string id and name.
 */
package com.galrarel.qianbao.im.model.order;

public interface Address {
	public String getId();
	

	public String getName();
	
}
