package com.galrarel.qianbao.im.ui.o2o.search.model;

/**
 * A section header of the city list ("热门城市", a letter, ...).
 */
public class LabelItem {
    private final String label;

    public LabelItem(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
