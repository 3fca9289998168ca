/*
 * Runs entirely in onCreate. It reads the source uri, the output uri and the max size from the
 * intent, decodes the image and cuts the centred square. The square is shrunk if larger than the
 * max and written as JPEG at quality 90. The activity then finishes at once, with RESULT_OK and
 * the output uri, or with RESULT_CANCELED on any failure.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Does the crop for {@link ImageCropper}: the centred square of the source, scaled down to the
 * maximum size, written as JPEG to the output uri. It has no screen of its own.
 */
public class CropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getData();
        Uri output = getIntent().getParcelableExtra("output");
        // Without the extra, the limit is 1024 pixels, the same as ImageCropper's default.
        int maxSize = getIntent().getIntExtra("max_size", 1024);
        boolean done = false;
        if (source != null && output != null) {
            try {
                Bitmap bitmap;
                InputStream in = getContentResolver().openInputStream(source);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
                if (bitmap != null) {
                    // Example: 1200 by 800 gives a side of 800 cut from x 200, y 0. 3000 by 4000
                    // gives a side of 3000 cut from y 500, then scaled down to the max.
                    int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                            (bitmap.getHeight() - side) / 2, side, side);
                    if (side > maxSize) {
                        square = Bitmap.createScaledBitmap(square, maxSize, maxSize, true);
                    }
                    OutputStream out = getContentResolver().openOutputStream(output);
                    try {
                        // done is true only when an output stream opened and compress reported
                        // success.
                        done = out != null && square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } finally {
                        if (out != null) {
                            out.close();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception leaves done false, which reports RESULT_CANCELED.
                e.printStackTrace();
            }
        }
        if (done) {
            Intent data = new Intent();
            data.putExtra("output", output);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
