package com.galrarel.qianbao.im.ui.baoquan;

/**
 * Callback of the baoquan dialogs (BaoQuanDialogFragment, BaoQuanTipDialogFragment): go to the
 * baoquan page.
 */
public interface BaoQuanDialogListener {

    /**
     * 去宝券页面
     */
    public void openBaoQuanPage();

}
