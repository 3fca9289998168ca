/*
 * Lists the tab bar looks, each giving drawable ids for the bar background, the unread badge and
 * one icon per tab, read through the getters.
 */
package com.galrarel.qianbao.im.logic.skin;

import com.galrarel.qianbao.R;

public enum TabBarTheme {

    Default(
            R.drawable.main_tabbar_bg,
            R.drawable.unread_indicator_red_bg,
            R.drawable.main_tab_shopping_icon_selector,
            R.drawable.main_tab_qb_icon_selector,
            R.drawable.main_tab_guangchang_icon_selector,
            R.drawable.main_tab_discovery_icon_selector,
            R.drawable.main_tab_fortune_icon_selector
    ),

    /**
     * 双11主题
     */
    SHUANG_11(
            R.drawable.main_tabbar_s11_bg,
            R.drawable.unread_indicator_red_s11_bg,
            R.drawable.main_tab_shopping_icon_s11_selector,
            R.drawable.main_tab_qb_icon_s11_selector,
            R.drawable.main_tab_guangchang_icon_s11_selector,
            R.drawable.main_tab_discovery_icon_s11_selector,
            R.drawable.main_tab_fortune_icon_s11_selector
    );

    //整个tabbar的背景
    private int backgroundRes;
    //选项卡上未读红点
    private int unreadIndicatorRes;
    //每个选项卡
    private int[] iconResIds;

    /**
     * The two fixed ids come first, and the remaining arguments become the icon array in tab
     * order, five for each constant here.
     */
    private TabBarTheme(int backgroundRes,
                        int unreadIndicatorRes,
                        int... iconResIds) {
        this.backgroundRes = backgroundRes;
        this.iconResIds = iconResIds;
        this.unreadIndicatorRes = unreadIndicatorRes;
    }

    /**
     * 获取选项卡图标
     */
    public final int getIconRes(int pos) {
        // pos indexes the icons in the order listed: 0 shopping, 1 qb, 2 guangchang, 3 discovery,
        // 4 fortune. A value outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        return iconResIds[pos];
    }

    /**
     * 获取背景
     */
    public final int getBackgroundRes() {
        return backgroundRes;
    }

    /**
     * 获取未读数图标
     */
    public final int getUnreadIndicatorRes() {
        return unreadIndicatorRes;
    }
}
