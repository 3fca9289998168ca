/*
 * Back-key callback plus onRetry, which the failed dialogs' rescan buttons fire.
 */
package com.galrarel.qianbao.im.ui.baoquan;

public interface FailedDialogListener extends BackPressListener {

    /**
     * 重扫按钮
     */
    public void onRetry();

}
