/*
 * A shared singleton that launches the camera, gallery and crop screens through
 * startActivityForResult, then turns the result into a local path or a compressed image. mPicUri
 * keeps the URI of the latest capture, compression or crop. Follow-up calls such as
 * getCompressedBitmapPathFromCamera, cropImage without a URI and getImagePathFromCamera act on
 * whatever the previous step set. requestFlag records camera or album and goes to the compressor.
 * The capture, pick, compress and thumbnail methods first make sure the app and thumbnail
 * directories exist.
 */
package com.galrarel.qianbao.im.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.AppConfig;

import java.io.File;

public class TakePicture {
    public static final int REQUEST_ALBUM = 1;

    public static final int REQUEST_CAMARE = 2;

    /**
     * Lock for getInstance, so two threads cannot each create an instance.
     */
    private static Object obj = new Object();
    private Context context;

    private int requestFlag = REQUEST_ALBUM;

    /**
     * Runs once for the static instance. defaultFilePath is fixed here and reused whenever
     * takePictureFromCamare receives an empty path.
     */
    private TakePicture() {
        context = QianbaoApplication.getInstance();
        defaultFilePath = AppConfig.qianbaoDir + "/" + FileUtil.getUniqueName(".jpg", "pic");
    }
    static TakePicture instance = null;

    public static TakePicture getInstance() {
        synchronized (obj) {
            if (instance == null) {
                instance = new TakePicture();
            }
        }
        return instance;
    }

    private String defaultFilePath = null;

    /**
     * Makes a fresh unique jpg name in the app directory for each shot, unlike defaultFilePath,
     * which never changes.
     */
    public Uri takePictureFromCamare(Activity mActivity, int requestCode) {
        String filePath = AppConfig.qianbaoDir + "/" + FileUtil.getUniqueName(".jpg", "pic");
        return takePictureFromCamare(mActivity, filePath, requestCode);
    }

    public Uri takePictureFromCamare(Activity mActivity, String filePath, int requestCode) {
        // from camera
        if (!checkDir()) {
            return null;
        }

        if (TextUtils.isEmpty(filePath)) {
            filePath = defaultFilePath;
        }

        // Set before launching, so getType reports camera even when no camera app responds.
        requestFlag = REQUEST_CAMARE;
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the photo to this location. Storing it in mPicUri before launching
            // lets later calls find the file.
            mPicUri = Uri.fromFile(new File(filePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPicUri);
            mActivity.startActivityForResult(intent, requestCode);

        } catch (ActivityNotFoundException e) {
            ShowUtils.showToast(mActivity.getApplicationContext(), R.string.camera_invalid);
        }
        // If no camera activity exists, a toast is shown and the URI just set is still returned.
        return mPicUri;
    }

    public void takePictureFromAlbum(Activity mActivity, int requestCode) {
        // from album
        if (!checkDir()) {
            return;
        }
        // mPicUri is left unchanged here. The picked image's URI arrives in the activity result
        // and must be passed to getCompressedBitmapPath.
        requestFlag = REQUEST_ALBUM;

        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ShowUtils.showToast(mActivity.getApplicationContext(), R.string.album_invalid);
        }
    }

    private Uri mPicUri = null;

    /**
     * A null URI returns null and a non-positive size throws. Otherwise the URI becomes mPicUri
     * and is resolved to a path before compression.
     */
    public String getCompressedBitmapPath(Uri uri, int width, int height) {
        if (!checkDir()) {
            return null;
        }

        if (uri == null) {
            return null;
        }

        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("bitmap width must be > 0 and height must be >0");
        }
        // Sets the album flag even when reached through getCompressedBitmapPathFromCamera, so this
        // method passes REQUEST_ALBUM to the compressor.
        requestFlag = REQUEST_ALBUM;
        mPicUri = uri;
        String path = getImagePath(mPicUri);

        return BitmapUtil.imageCompress(path, requestFlag, 300, width, height);

    }

    /**
     * Uses mPicUri from the last camera, compression or crop call, and returns null if none has
     * set it.
     */
    public String getCompressedBitmapPathFromCamera(int width, int height) {
        return getCompressedBitmapPath(mPicUri, width, height);
    }

    public String createThumbnail(String srcFilePath, int width, int height) {
        if (!checkDir() || TextUtils.isEmpty(srcFilePath)) {
            return null;
        }

        return BitmapUtil.imageCompress(srcFilePath, width, height);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param outputX
     * @param outputY
     * @param requestCode
     */
    public void cropImage(Activity activity, int outputX, int outputY, int requestCode) {
        // Crops whatever mPicUri holds, and does nothing while it is null.
        cropImage(activity, mPicUri, outputX, outputY, requestCode);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param dFilePath
     * @param outputX
     * @param outputY
     * @param requestCode
     */
    public void cropImage(Activity activity, Uri dFilePath, int outputX, int outputY, int requestCode) {
        // The crop source becomes mPicUri. With return-data set, the cropped image is asked for in
        // the result intent rather than in a file.
        if (dFilePath == null)
            return;
        mPicUri = dFilePath;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(dFilePath, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike cropImage, the result goes to a new file through EXTRA_OUTPUT, and mPicUri then
     * points at that output file instead of the source.
     */
    public void cropImageForSearch(Activity activity, Uri dFilePath, int outputX, int outputY, int requestCode) {
        if (dFilePath == null)
            return;

        String filePath = AppConfig.qianbaoDir + "/" + FileUtil.getUniqueName(".jpg", "pic");

        mPicUri = Uri.fromFile(new File(filePath));

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(dFilePath, "image/*");
        intent.putExtra("crop", "true");
        // HUAWEI 机型使用特殊的裁剪比例值
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPicUri);

        activity.startActivityForResult(intent, requestCode);
    }

    public String getImagePathFromCamera() {
        return getImagePath(mPicUri);
    }

    /**
     * 根据Uri获取图片路径
     *
     * @param mUri
     */
    public String getImagePath(Uri mUri) {
        // A null URI yields the empty string.
        String imagePath = "";
        if (mUri == null) {
            return imagePath;
        }
        String path = mUri.toString();
        if (path.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            int in = path.indexOf(Environment.getExternalStorageDirectory().getAbsolutePath());
            path = Uri.decode(path.substring(in));
        } else if (path.contains(Environment.getDataDirectory().getAbsolutePath())) {
            int in = path.indexOf(Environment.getDataDirectory().getAbsolutePath());
            path = Uri.decode(path.substring(in));
        } else
            path = UriFileUtils.getPath(context, mUri);

        imagePath = path;
        return imagePath;
    }

    public int getType() {
        return requestFlag;
    }

    /**
     * Ensures both app directories exist, then returns true whatever ensureAppPath did.
     */
    private boolean checkDir() {
        FileUtil.ensureAppPath(AppConfig.qianbaoDir);

        FileUtil.ensureAppPath(AppConfig.thumbnailDir);

        return true;
    }

    public Uri getImageUri() {
        return mPicUri;
    }
}
