/*
 * Single back-key callback that the duplicate, failed and success dialog listeners extend.
 */
package com.galrarel.qianbao.im.ui.baoquan;

public interface BackPressListener {

    /**
     * 返回键
     */
    public void onBackPressed();

}
