/*
 * Read-only floor body: a template ID and lists of pictures and products, each null when absent.
 * No setters are provided.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import java.util.List;

public class FloorBody {
    private int templateId;
    private List<PicElement> pics;
    private List<ProductElement> products;

    public int getTemplateId() {
        return templateId;
    }

    public List<PicElement> getPics() {
        return pics;
    }

    public List<ProductElement> getProducts() {
        return products;
    }
}
