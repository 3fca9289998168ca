/*
 * Callbacks for connection lifecycle events: normal close, close on error, and reconnection
 * countdown, success or failure.
 */
package com.galrarel.qianbao.sdk.connection;

public interface ConnectionListener {
	
	public void connectionClosed();
	
	public void connectionClosedOnError(Exception e);
	
	public void reconnectingIn(int seconds);
	
	public void reconnectionSuccessful();
	
	public void reconnectionFailed(Exception e);
}
