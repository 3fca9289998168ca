// Stand-in for the Tencent IM SDK (TIM*): the IM service cannot be had here, so login and sends answer an error.
package com.tencent;

public class TIMUser {
    private String accountType = "";
    private String appIdAt3rd = "";
    private String identifier = "";

    public void setAccountType(String accountType) { this.accountType = accountType; }
    public String getAccountType() { return accountType; }
    public void setAppIdAt3rd(String appIdAt3rd) { this.appIdAt3rd = appIdAt3rd; }
    public String getAppIdAt3rd() { return appIdAt3rd; }
    public void setIdentifier(String identifier) { this.identifier = identifier; }
    public String getIdentifier() { return identifier; }
}
