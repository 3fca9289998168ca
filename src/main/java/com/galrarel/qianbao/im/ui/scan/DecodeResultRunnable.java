/*
 * Carries a decoded QR result back to the capture screen; the image decode task posts it to the UI
 * thread.
 */
package com.galrarel.qianbao.im.ui.scan;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.android.result.ResultHandler;

/**
 * 处理扫描的结果
 * */
final class DecodeResultRunnable implements Runnable {
    final ImageDecodeTask decodeTask;
    final Result result;
    final ResultHandler handler;
    final Bitmap bitmap;

    DecodeResultRunnable(ImageDecodeTask decodeTask, Result result, ResultHandler resultHandler, Bitmap bitmap) {
        this.decodeTask = decodeTask;
        this.result = result;
        this.handler = resultHandler;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Only the result handler is passed on, and the activity is reached through the task that
        // created this runnable.
        decodeTask.activity.handleDecode(handler);
    }
}
