package com.galrarel.qianbao.sdk.connection;

/**
 * Address of the IM server a Connection opens its socket to.
 */
public class ConnectionConfiguration {

	private String host;
	private int port;

	public ConnectionConfiguration(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}
}
