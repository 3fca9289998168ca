/*
 * Crop button handler on the album screen. It reports the click, then starts the image cropper
 * from the activity. The selected album photo is the source, and a newly created image file is the
 * output.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.crop.ImageCropper;
import com.galrarel.qianbao.im.ui.youhaohuo.photo.PhotoFileCreator;

import java.io.File;

final class PhotoShopAlbumCropClickListener implements View.OnClickListener {

    final PhotoShopAlbumActivity activity;

    PhotoShopAlbumCropClickListener(PhotoShopAlbumActivity photoShopAlbumActivity) {
        activity = photoShopAlbumActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // selectedPath must already name a file at click time, because new File throws
        // NullPointerException on a null path.
        ImageCropper.of(Uri.fromFile(new File(activity.selectedPath)), Uri.fromFile(PhotoFileCreator.createImageFile())).options().start(activity);
    }
}
