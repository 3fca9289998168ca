/*
 * Background job that writes the controller's coverBitmap to a uniquely named file in the app icon
 * directory, uploads that file and stores the returned URL in coverUrl. If any step throws, a
 * toast is posted to the UI thread; in every case the waiting dialog is then hidden there.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import android.graphics.Bitmap;
import android.os.Process;

import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.net.imhttp.HttpPacketWriter;
import com.galrarel.qianbao.im.utils.FileUtil;

import java.io.FileOutputStream;

/**
 * 此任务用于上传封面图片。
 *
 */
final class CoverUploadTask implements Runnable {
    /**
     * The Outer class {@link PublishController} itself.
     */
    final PublishController controller;

    CoverUploadTask(PublishController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Lowers this worker thread's priority so compression and upload compete less with the UI
        // thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            // 创建图片目录
            FileUtil.ensureAppPath(AppConfig.iconDir);
            // 创建随机图片名称
            String icon = FileUtil.getUniqueName(".jpg", "icon");
            // imagePath is set on the controller before the write, so it holds the path even if a
            // later step throws.
            controller.imagePath = AppConfig.iconDir + "/" + icon;
            // 文件存储流
            FileOutputStream fos = new FileOutputStream(controller.imagePath);

            controller.coverBitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.close();

            // 上传图片至服务器，返回网络访问路径。
            controller.coverUrl = HttpPacketWriter.uploadFile(controller.apiClient, controller.imagePath, 1, null);
        } catch (Exception e) {
            e.printStackTrace();
            controller.activity.runOnUiThread(new UploadFailToast(this));
        }
        // 关闭UI线程的等待动画
        controller.activity.runOnUiThread(new HideDialogTask(this));
    }
}
