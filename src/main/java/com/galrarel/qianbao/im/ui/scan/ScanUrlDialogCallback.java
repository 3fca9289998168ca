/*
 * Callback for the dialog that asks whether to open a scanned link; the URL is fixed when the
 * callback is built.
 */
package com.galrarel.qianbao.im.ui.scan;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.utils.AlertDialogInterface;

/**
 * 确认时用网页打开链接，取消时延时恢复扫描
 */
final class ScanUrlDialogCallback implements AlertDialogInterface {
    final CaptureActivity activity;
    final String url;

    ScanUrlDialogCallback(CaptureActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void cancel() {
        activity.restartPreviewAfterDelay(500L);
    }

    /**
     * Opens the stored URL in the in-app HTML viewer under the extra key "url", without finishing
     * the capture screen.
     */
    @Override
    public final void initReqParams() {
        Intent intent = new Intent(activity.mContext, HTMLViewerActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
