/*
 * Callback for showing a tab page, given the index of the first visible item.
 */
package com.galrarel.qianbao.im.model.homepage;

/**
 * Tab 分页的显示回调
 */
public interface IPagerDisplay {
    void onDisplay(int firstVisibleItemIndex);
}
