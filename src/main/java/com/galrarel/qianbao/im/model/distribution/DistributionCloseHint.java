/*
 * Extends QBDataModel with one contentDesc string, stored and returned unchanged and null when
 * unset.
 */
package com.galrarel.qianbao.im.model.distribution;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class DistributionCloseHint extends  QBDataModel {
    private String contentDesc;

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }
}
