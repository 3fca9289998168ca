/*
 * Holds one apps center entry (logo URL, title, description and channel number) and also a list of
 * further AppsCenterItem objects in data, so the same type serves both as an item and as a
 * container of items. Every field is public and is also exposed through a getter and setter. One
 * constructor fills the four item fields; the other leaves everything at its default.
 */
package com.galrarel.qianbao.im.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

/**
 * 应用汇 软件信息
 */
public class AppsCenterItem extends QBDataModel{
    
    /**
     * 应用logo图片URL
     */
    public String appLogo;
    
    /**
     * 应用名称
     */
    public String appTitle;
    
    /**
     * 应用描述
     */
    public String appDesc;
    
    /**
     * 渠道号
     */
    public int appChannel;
    
    public String getAppLogo() {
        return appLogo;
    }
    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }
    public String getAppTitle() {
        return appTitle;
    }
    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }
    public String getAppDesc() {
        return appDesc;
    }
    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }
    public int getAppChannel() {
        return appChannel;
    }
    public void setAppChannel(int appChannel) {
        this.appChannel = appChannel;
    }
    public ArrayList<AppsCenterItem> getData() {
        return data;
    }
    public void setData(ArrayList<AppsCenterItem> data) {
        this.data = data;
    }
    /**
     * Starts null. getData returns this same list object. toString prints it, and the list's
     * toString in turn calls toString on each nested item.
     */
    public ArrayList<AppsCenterItem> data;

    /**
     * The data list is not set here, so it stays null.
     */
    public AppsCenterItem(String appLogo, String appTitle, String appDesc,
            int appChannel) {
        this.appLogo = appLogo;
        this.appTitle = appTitle;
        this.appDesc = appDesc;
        this.appChannel = appChannel;
    }

    public AppsCenterItem() {
    }

    @Override
    public String toString() {
        return "AppsCenterItem [appLogo=" + appLogo + ", appTitle=" + appTitle
                + ", appDesc=" + appDesc + ", appChannel=" + appChannel
                + ", data=" + data + "]";
    }

}
