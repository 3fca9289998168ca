package com.galrarel.qianbao.im.ui.baoquan;

/**
 * Callbacks of the baoquan notice dialog: recharge, or scan again.
 */
public interface BaoQuanNoticeListener {

    /**
     * 去充值
     */
    public void openRechargePage();

    /**
     * 重新扫码
     */
    public void openCaptureScan();

}
