/*
 * Settings for one init call. The constructor fills in defaults, including the same server address
 * BaseSdk uses and an empty ticket, which EgisSdk.init rejects until setTicket is called.
 */
package com.dorsatec.sdk.security.base;

/**
 * SDK 配置
 */
public final class SdkConfig {

    private String partnerCode;

    private String sessionId;

    private String sessionCode;

    /**
     * 安全密钥
     */
    private String securityKey;

    /**
     * 服务器地址
     */
    private String serverUrl;

    public final String getTicket() {
        return ticket;
    }

    public final void setTicket(String ticket) {
        this.ticket = ticket;
    }

    private boolean debugEnabled;

    private String ticket;

    public SdkConfig() {
        // Session code, security key and server URL have only getters here, so InitTask sends
        // these constructor values; the session code fills its partnerCode parameter.
        this.sessionCode = "000";
        this.securityKey = "YOUR_SECURITY_KEY";
        this.serverUrl = "https://pws.payegis.com.cn/did";
        this.debugEnabled = false;
        this.ticket = "";
    }

    final String getSessionCode() {
        return sessionCode;
    }

    final String getSecurityKey() {
        return securityKey;
    }

    public final String getServerUrl() {
        return serverUrl;
    }

    public final String getPartnerCode() {
        return partnerCode;
    }

    public final void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
