/*
 * Holds five resource ids fixed at construction: the loading layout, the error layout and its
 * button, and the empty layout and its button. There are no setters, so different views need a new
 * instance.
 */
package com.galrarel.qianbao.im.ui.homepage.tabmanger;

/**
 * 懒加载页签的加载中、出错、无数据时显示的布局和按钮（-1表示不用）。
 */
public final class ViewConfig {
    private final int loadingLayoutId;
    private final int errorLayoutId;
    private final int errorButtonId;
    private final int emptyLayoutId;
    private final int emptyButtonId;

    public ViewConfig(int loadingLayoutId, int errorLayoutId, int errorButtonId, int emptyLayoutId, int emptyButtonId) {
        this.loadingLayoutId = loadingLayoutId;
        this.errorLayoutId = errorLayoutId;
        this.errorButtonId = errorButtonId;
        this.emptyLayoutId = emptyLayoutId;
        this.emptyButtonId = emptyButtonId;
    }

    public int getLoadingLayoutId() {
        return loadingLayoutId;
    }

    public int getErrorLayoutId() {
        return errorLayoutId;
    }

    public int getErrorButtonId() {
        return errorButtonId;
    }

    public int getEmptyLayoutId() {
        return emptyLayoutId;
    }

    public int getEmptyButtonId() {
        return emptyButtonId;
    }
}
