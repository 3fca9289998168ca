/*
 * Callback given the Connection whenever a connect finds no earlier writer or reader, that is, on
 * its first successful connect.
 */
package com.galrarel.qianbao.sdk.connection;

public interface ConnectionCreationListener {
	
	public void connectionCreated(Connection connection);
}
