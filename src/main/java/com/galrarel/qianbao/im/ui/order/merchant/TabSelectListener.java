package com.galrarel.qianbao.im.ui.order.merchant;

/**
 * Told which status tab must reload (its list changed because of an action on another tab).
 */
public interface TabSelectListener {
    void onTabSelected(int tab);
}
