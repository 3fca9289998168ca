package com.galrarel.qianbao.im.ui.baoquan;

/**
 * Callbacks of the baoquan result dialog: the qianbaobi trade flow or the baoquan page.
 */
public interface BaoQuanResultListener {

    /**
     * 去钱宝币交易流水
     */
    public void openAssetsDetailsPage();

    /**
     * 去宝券页面
     */
    public void openBaoQuanPage();

}
