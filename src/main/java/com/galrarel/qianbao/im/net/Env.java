/*
 * Holds the network endpoints for three deployment environments, TEST, YUFABU and PROD, each built
 * from an SSL flag, an IM socket host and port, and fifteen base URLs given positionally. Callers
 * pick a constant and read values through its getters. Because enum constants are process-wide
 * singletons, the setters change a constant in place, so a host changed at runtime is what every
 * later reader of that constant sees.
 */
package com.galrarel.qianbao.im.net;

public enum Env {
	/**
	 * 测试环境
	 */
	TEST(true, "https://m.platform.example", "https://passport.platform.example", "https://user.platform.example", "192.168.7.42", 12345, "https://im.platform.example/api", "https://mp.platform.example/api","https://sign.platform.example", "https://fhb.platform.example", "https://cms.platform.example", "https://www.space-site.example/","https://m.live-site.example","https://magent.platform.example/","https://interest.platform.example","https://vc.platform.example","https://sear.platform.example/","https://goodstuff.platform.example"),
	// 预发布环境
	YUFABU(true, "https://m.platform.example", "https://passport.platform.example", "https://user.platform.example", "203.0.113.11", 12345, "https://im.platform.example/api", "https://mp.platform.example/api","https://sign.platform.example","https://fhb.platform.example", "https://cms.platform.example", "https://www.space-site.example/","https://m.live-site.example","https://magent.platform.example/","https://interest.platform.example","https://vc.platform.example","https://sear.platform.example/","https://goodstuff.platform.example"),
	/**
	 * 真实环境
	 */
	PROD(true, "https://m.platform.example", "https://passport.platform.example", "https://user.platform.example", "im.platform.example", 12345, "https://im.platform.example/api", "https://mp.platform.example/api","https://sign.platform.example","https://fhb.platform.example", "https://cms.platform.example", "https://www.space-site.example/","https://m.live-site.example","https://magent.platform.example/","https://interest.platform.example","https://vc.platform.example","https://sear.platform.example/","https://goodstuff.platform.example");

	/**
	 * True in each of the three constants and has no setter, so it stays fixed for the life of the
	 * process.
	 */
	private boolean ignoreSSL;
	private String serverUrl;
	private String casUrl;
	private String usUrl;
	/**
	 * A bare host name or IP address rather than a URL, unlike the other hosts; it pairs with
	 * imPort, which is 12345 in every constant.
	 */
	private String imHost;
	private int imPort;
	private String imAPIHost;
	private String mpAPIHost;
	private String signHost;
	private String fhbHost;
	private String cmsHost;
	private String dlingHost;
	private String qbaoTvHost;
	private String agentHost;
	private String intersetHost;
	private String vcHost;
	private String searchHost;
	private String stuffHost;
	
	/**
	 * Parameters are positional and all but two are Strings, so inserting or reordering one
	 * silently shifts every later value in all three constant lists; each list must follow this
	 * exact order.
	 */
	Env(boolean ignoreSSL, String serverUrl, String casUrl, String usUrl, String imHost, int imPort, String imAPIHost, String mpAPIHost, String signHost, String fhbHost, String cmsHost, String dlingHost,String qbaoTvHost,String agentHost,String intersetHost,String vcHost,String searchHost,String stuffHost) {
		this.ignoreSSL = ignoreSSL;
		this.serverUrl = serverUrl;
		this.casUrl = casUrl;
		this.usUrl = usUrl;
		this.imHost = imHost;
		this.imPort = imPort;
		this.imAPIHost = imAPIHost;
		this.mpAPIHost = mpAPIHost;
		this.signHost = signHost;
		this.fhbHost = fhbHost;
		this.cmsHost = cmsHost;
		this.dlingHost = dlingHost;
		this.qbaoTvHost = qbaoTvHost;
		this.agentHost = agentHost;
		this.intersetHost = intersetHost;
		this.vcHost = vcHost;
		this.searchHost = searchHost;
		this.stuffHost = stuffHost;
	}

	public final boolean isIgnoreSSL() {
		return ignoreSSL;
	}

	public final String getServerUrl() {
		return serverUrl;
	}

	public final String getServerHTTPSUrl() {
		return serverUrl.replaceFirst("^http://", "https://");
	}

	public final String getCasUrl() {
		return casUrl;
	}

	public final String getUsUrl() {
		return usUrl;
	}

	public final String getImHost() {
		return imHost;
	}

	/**
	 * Changes the shared constant, so the new host replaces the old one for every later getImHost
	 * call on that constant anywhere in the process.
	 */
	public final void setImHost(String imHost) {
		this.imHost = imHost;
	}

	public final int getImPort() {
		return imPort;
	}

	public final void setImPort(int imPort) {
		this.imPort = imPort;
	}
	
	/**
	 * The getter and setter spell IMAPI in capitals while the field is imAPIHost; in each constant
	 * the value is a full URL ending in /api.
	 */
	public final String getIMAPIHost() {
		return imAPIHost;
	}

	public final void setIMAPIHost(String imAPIHost) {
		this.imAPIHost = imAPIHost;
	}

	public final String getMPAPIHost() {
		return mpAPIHost;
	}

	public final void setMPAPIHost(String mpAPIHost) {
		this.mpAPIHost = mpAPIHost;
	}

	public final String getSignHost() {
		return signHost;
	}

	public final void setSignHost(String signHost) {
		this.signHost = signHost;
	}

	public final String getFHBHost() {
		return fhbHost;
	}
	
	public final void setFHBHost(String fhbHost) {
		this.fhbHost = fhbHost;
	}
	
	/**
	 * cmsHost, like serverUrl, casUrl and usUrl, has a getter but no setter, so it always keeps
	 * its constructor value.
	 */
	public final String getCmsHost() {
		return cmsHost;
	}

	public final String getDlingHost() {
		return dlingHost;
	}

	public final void setDlingHost(String dlingHost) {
		this.dlingHost = dlingHost;
	}

	public final String getAgentHost() {
		return agentHost;
	}

	public final void setAgentHost(String agentHost) {
		this.agentHost = agentHost;
	}
	
	public final String getQbaoTvHost() { return qbaoTvHost; }

	public final void setQbaoTvHost(String qbaoTvHost) { this.qbaoTvHost = qbaoTvHost; }

	public final String getIntersetHost() {
		return intersetHost;
	}

	public final void setIntersetHost(String intersetHost) {
		this.intersetHost = intersetHost;
	}

	public final String getVcHost() {
		return vcHost;
	}

	public final void setVcHost(String vcHost) {
		this.vcHost = vcHost;
	}
	
	public final String getSearchHost() {
		return searchHost;
	}

	public final void setSearchHost(String searchHost) {
		this.searchHost = searchHost;
	}
	
	public final String getStuffHost() {
		return stuffHost;
	}

	public final void setStuffHost(String stuffHost) {
		this.stuffHost = stuffHost;
	}
}
