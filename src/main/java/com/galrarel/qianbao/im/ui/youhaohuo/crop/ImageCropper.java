package com.galrarel.qianbao.im.ui.youhaohuo.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Crops a picture to a centred square: {@code ImageCropper.of(source, output).options().start(activity)}.
 * The caller gets request code {@link #REQUEST_CROP} back with RESULT_OK and the output uri as the
 * "output" extra.
 */
public final class ImageCropper {

    public static final int REQUEST_CROP = 6709;

    private final Uri source;
    private final Uri output;
    private int maxSize = 1024;

    private ImageCropper(Uri source, Uri output) {
        this.source = source;
        this.output = output;
    }

    public static ImageCropper of(Uri source, Uri output) {
        return new ImageCropper(source, output);
    }

    /**
     * The default options: a square of at most 1024 pixels.
     */
    public ImageCropper options() {
        maxSize = 1024;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.setData(source);
        intent.putExtra("output", output);
        intent.putExtra("max_size", maxSize);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
