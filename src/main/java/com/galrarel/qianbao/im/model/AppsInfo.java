/*
 * Carries an app claim rule as a title and content pair, plus a data field of the same type, so
 * one instance can wrap another.
 */
package com.galrarel.qianbao.im.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * app领取规则
 */
public class AppsInfo extends QBDataModel{
    
    /**
     * 规则标题
     */
    public String ruleTitle;
    
    /**
     * 规则内容
     */
    public String ruleContent;
    
    public String getRuleTitle() {
        return ruleTitle;
    }
    public void setRuleTitle(String ruleTitle) {
        this.ruleTitle = ruleTitle;
    }
    public String getRuleContent() {
        return ruleContent;
    }
    public void setRuleContent(String ruleContent) {
        this.ruleContent = ruleContent;
    }
    
    public AppsInfo getData() {
        return data;
    }
    public void setData(AppsInfo data) {
        this.data = data;
    }
    /**
     * Nested rule of the same type, null unless set. toString shows only ruleTitle and
     * ruleContent, so this nested value never appears in the printed text.
     */
    public AppsInfo data ;
    @Override
    public String toString() {
        return "AppsInfo [ruleTitle=" + ruleTitle + ", ruleContent="
                + ruleContent + "]";
    }
    public AppsInfo(String ruleTitle, String ruleContent) {
        this.ruleTitle = ruleTitle;
        this.ruleContent = ruleContent;
    }
    
    public AppsInfo() {
    }
    
}
