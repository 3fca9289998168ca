package com.galrarel.qianbao.im.ui.community.imagePicker;

import android.widget.ImageView;

/** Shows a local picture, scaled down to about the given size in pixels. */
public interface ImageLoader {
    void displayImage(ImageView imageView, String path, int size);
}
