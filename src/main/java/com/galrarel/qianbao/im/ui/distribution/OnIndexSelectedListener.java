package com.galrarel.qianbao.im.ui.distribution;

/**
 * Callback for the selection of an item by its index.
 */
public interface OnIndexSelectedListener {
    /**
     * Callback when an item is selected.
     * @param index index of item
     */
    void onIndexSelected(int index);
}
