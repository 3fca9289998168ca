/*
 * One-method contract: a screen implements refresh() to reload its own data when an action
 * finishes.
 */
package com.galrarel.qianbao.im.ui.set;

/**
 * 绑定手机等操作完成后需要重新加载的页面。
 */
public interface Refreshable {
    void refresh();
}
