/*
 * Saves a captured camera frame and passes it to the cropper. The JPEG bytes are written to a
 * fixed file under the public pictures folder, and the activity's current orientation is stamped
 * into its EXIF data. The cropper then starts from the activity, with a new image file as its
 * output.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import com.galrarel.qianbao.im.ui.youhaohuo.crop.ImageCropper;
import com.galrarel.qianbao.im.ui.youhaohuo.photo.PhotoFileCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class PhotoShopPictureCallback implements Camera.PictureCallback {

    final PhotoShopActivity activity;

    PhotoShopPictureCallback(PhotoShopActivity photoShopActivity) {
        activity = photoShopActivity;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        File direction = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DCIM/youhaohuo");
        File pictureFile;
        // If the folder is missing and cannot be created, pictureFile stays null and the capture
        // is dropped without any message.
        if (!direction.exists() && !direction.mkdirs()) {
            pictureFile = null;
        } else {
            // The file name never changes, so each capture overwrites the previous one.
            pictureFile = new File(direction.getPath() + File.separator + "stuff_template.jpg");
        }
        if (pictureFile != null) {
            try {
                try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                    fos.write(data);
                }
                try {
                    activity.exifInterface = new ExifInterface(pictureFile.getAbsolutePath());
                    // The orientation is stored as its string form. An EXIF failure is only
                    // logged, and the crop still starts.
                    activity.exifInterface.setAttribute("Orientation", (activity.orientation) + "");
                    activity.exifInterface.saveAttributes();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                ImageCropper.of(Uri.fromFile(pictureFile), Uri.fromFile(PhotoFileCreator.createImageFile()))
                        .options().start(activity);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
