/*
 * Serializable holder of five strings, title, meto, an ad image URL, ad links and a content URL,
 * each with a plain getter and setter, no validation, and null as a possible value.
 */
package com.galrarel.qianbao.im.model.bank;

import java.io.Serializable;

public class JSVerifyInfo implements Serializable {
    
    private static final long serialVersionUID = 1001490310661283547L;
    
    /**
     * Fields have package access rather than private, so other classes in this package can read or
     * write them directly and bypass the accessors.
     */
    String title;
    String meto;
    String adImgUrl;
    String adLinks;
    String contentUrl;
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getMeto() {
        return meto;
    }
    
    public void setMeto(String meto) {
        this.meto = meto;
    }
    
    public String getAdImgUrl() {
        return adImgUrl;
    }
    
    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }
    
    public String getAdLinks() {
        return adLinks;
    }
    
    public void setAdLinks(String adLinks) {
        this.adLinks = adLinks;
    }
    
    public String getContentUrl() {
        return contentUrl;
    }
    
    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
    
}
