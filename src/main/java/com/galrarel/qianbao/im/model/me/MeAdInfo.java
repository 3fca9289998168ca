/*
 * Holds only the template id of an ad.
 */
package com.galrarel.qianbao.im.model.me;

public class MeAdInfo{

    private int templateId;

    @Override
    public String toString() {
        // The output is labelled AdInfo, not MeAdInfo.
        return "AdInfo{" +
                "templateId=" + templateId +
                '}';
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }
}
