/*
 * Decodes a QR code from an image given by its content URI and hands the result to the capture
 * screen on the UI thread. The bitmap's ARGB pixels feed a luminance source, which a hybrid
 * binarizer turns into the binary image that the QR reader scans with a UTF-8 character-set hint.
 * Any failure while loading or decoding posts a "not found" toast instead. The finally block still
 * posts the dismissal of the waiting dialog, queued after the success or failure runnable.
 */
package com.galrarel.qianbao.im.ui.scan;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.result.ResultHandler;
import com.google.zxing.client.android.result.ResultHandlerFactory;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Hashtable;

final class ImageDecodeTask implements Runnable {
    final CaptureActivity activity;
    final Uri uri;

    ImageDecodeTask(CaptureActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        try {
            Bitmap mBitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
            int width = mBitmap.getWidth();
            int height = mBitmap.getHeight();
            // One int per pixel, so a 4000 by 3000 photo needs 12,000,000 entries, about 48 MB.
            int[] pixels = new int[width * height];
            mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap mImage = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            Result result = reader.decode(mImage, hints);
            ResultHandler resultHandler = ResultHandlerFactory.makeResultHandler(activity, result);
            activity.runOnUiThread(new DecodeResultRunnable(this, result, resultHandler, mBitmap));
        } catch (Exception e) {
            activity.runOnUiThread(new NotFoundToastRunnable(this));
            e.printStackTrace();
            return;
        } finally {
            activity.runOnUiThread(new HideWaitingRunnable(this));
        }
    }
}
