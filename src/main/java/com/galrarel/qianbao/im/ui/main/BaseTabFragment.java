package com.galrarel.qianbao.im.ui.main;

/**
 * 主界面底部一个页签的Fragment：给出标题栏标题、页签名和页签图标；
 * 被选中时MainTabActivity依次调用onActivityAttached、onTabShown，切走时调用onTabHidden。
 */
public abstract class BaseTabFragment extends BaseFragment {

    /** 本页在主界面底部的页签 */
    public MainTabActivity.TabItem mainTabItem;

    /** 标题栏标题 */
    protected abstract String getTitle();

    /** 页签名 */
    protected abstract String getPageName();

    /** 页签图标（选中/未选中两态的selector） */
    protected abstract int getTabIndex();

    /** 本页成为主界面当前页签时 */
    protected void onActivityAttached(MainTabActivity activity) {
    }

    /** 本页完全显示出来时 */
    protected void onTabShown() {
    }

    /** 切到别的页签时 */
    protected void onTabHidden() {
    }
}
