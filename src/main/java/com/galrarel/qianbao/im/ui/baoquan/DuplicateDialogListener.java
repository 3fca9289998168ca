/*
 * Back-key callback plus onTurnover, which the duplicate dialog's turnover button fires.
 */
package com.galrarel.qianbao.im.ui.baoquan;

public interface DuplicateDialogListener extends BackPressListener {

    /**
     * 继续交易按钮
     */
    public void onTurnover();

}
