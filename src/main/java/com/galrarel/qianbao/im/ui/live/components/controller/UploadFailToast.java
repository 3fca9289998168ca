/*
 * UI-thread runnable posted by CoverUploadTask when writing or uploading the cover throws; it asks
 * the user to pick and upload the image again.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 如果上传图片失败，弹出提示Toast.
 *
 */
final class UploadFailToast implements Runnable {
    /**
     * The first outer class {@link CoverUploadTask} itself.
     */
    final CoverUploadTask task;

    UploadFailToast(CoverUploadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ShowUtils.showToast("图片上传失败，请重新选择上传");
    }
}
