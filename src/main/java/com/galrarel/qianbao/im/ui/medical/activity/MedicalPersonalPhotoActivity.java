/*
 * Lets a doctor choose and upload either a head photo (mode 0) or up to two certificate images
 * (any other mode). initData reads the mode and any SharePicEntry list from the launching intent.
 * It shows the matching layout and prefers the passed entries over the image URLs stored on
 * doctorInfo. onActivityResult turns a picked image URI into an ImageUploadTask bound to the
 * ImageView for that request code. Leaving reads pendingEntries and uploadedImages. With nothing
 * pending, home and back fall through to the default handling. Otherwise back always uploads
 * through PicUploader, and home uploads in mode 0 or returns uploadedImages as a result in other
 * modes.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.bitmapfun.ImageFetcher;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.model.medical.doctor.AuditImage;
import com.galrarel.qianbao.im.model.medical.doctor.SerializableMap;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.ui.medical.upload.ImageUploadTask;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicalPersonalPhotoActivity extends BaseActivity {

    public static String SHARE_ENTRY_EXTRA = "PERSONAL_SHARE_ENTRY";

    private ImageView photoImageView;
    private ImageView certificateImage1;
    private ImageView certificateImage2;

    private Button submitButton;
    private Button certificateButton1;
    private Button certificateButton2;

    private LinearLayout headImageLayout;
    private LinearLayout certificateLayout;
    private LinearLayout tipLayout;

    SharePicEntry headShareEntry;
    SharePicEntry certificateShareEntry;

    /**
     * Certificate images already on the doctor's record; each entry supplies an id and a URL.
     */
    List<AuditImage> auditImages;

    /**
     * Request codes matched in onActivityResult to choose which ImageView the picked image is
     * shown in.
     */
    private final int REQUEST_HEAD_IMAGE = 1;
    private final int REQUEST_CERTIFICATE_1 = 2;
    private final int REQUEST_CERTIFICATE_2 = 3;

    /**
     * Read from the intent extra under srcTypeKey, defaulting to -1 when absent; only 0 selects
     * the head photo layout.
     */
    private int mode = 0;

    private PicUploader photoUploader;

    /**
     * When non-empty, both exit paths upload these entries before leaving.
     */
    List<SharePicEntry> pendingEntries = new ArrayList<>();
    /**
     * Maps an image id to its URL; seeded from auditImages in initData and returned to the caller
     * on the home exit in certificate mode.
     */
    Map<String, Object> uploadedImages = new HashMap<>();
    private int uploadIndex = 0;

    @Override
    public void initViews(Context context, View rootView) {
        // The fetcher gets an image cache before any loadImage call in initData uses it.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        photoUploader = new PicUploader(this);
        photoImageView = (ImageView) findViewById(R.id.photo_image_view);
        submitButton = (Button) findViewById(R.id.submit_btn);
        headImageLayout = (LinearLayout) findViewById(R.id.head_img_layout);
        certificateLayout = (LinearLayout) findViewById(R.id.certificate_img_layout);
        certificateImage1 = (ImageView) findViewById(R.id.certificate_img_1);
        certificateImage2 = (ImageView) findViewById(R.id.certificate_img_2);
        certificateButton1 = (Button) findViewById(R.id.certificate_btn_1);
        certificateButton2 = (Button) findViewById(R.id.certificate_btn_2);
        tipLayout  = (LinearLayout) findViewById(R.id.tip_layout);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        List<SharePicEntry> shareEntries = intent.getParcelableArrayListExtra(MedicalPersonalActivity.shareEntryKey);
        auditImages = MedicalIndexActivity.doctorInfo.getAuditImageUrl();
        mode = intent.getIntExtra(MedicalPersonalActivity.srcTypeKey, -1);
        mActionBar.setTitle("上传照片");
        if (mode == 0) {
            headImageLayout.setVisibility(View.VISIBLE);
            if (shareEntries == null || shareEntries.size() == 0) {
                // With no entries passed in, the stored head image URL is shown, with the
                // take-photo icon as the placeholder.
                mImageFetcher.loadImage(MedicalIndexActivity.doctorInfo.getHeadImageUrl(), photoImageView, R.drawable.medical_take_photo_icon);
            } else {
                headImageLayout.setVisibility(View.VISIBLE);
                // Only the first passed entry is used for the head photo.
                Object object = toImageSource(shareEntries.get(0));
                mImageFetcher.loadImage(object, photoImageView, R.drawable.login_head_def);
            }
        } else {
            // The pick buttons and tip appear only when the audit status code is "3" and the mode
            // is exactly 1; otherwise the certificates are display-only.
            if (MedicalIndexActivity.doctorInfo.getAuditStatusCode().equals("3") && mode == 1) {
                certificateButton1.setVisibility(View.VISIBLE);
                certificateButton2.setVisibility(View.VISIBLE);
                tipLayout.setVisibility(View.VISIBLE);
            } else {
                certificateButton1.setVisibility(View.GONE);
                certificateButton2.setVisibility(View.GONE);
                tipLayout.setVisibility(View.GONE);
            }
            certificateLayout.setVisibility(View.VISIBLE);
            if (shareEntries == null || shareEntries.size() == 0) {
                // Existing certificates are also recorded in uploadedImages by id, so the map
                // returned on exit still contains them. The second image is read only when there
                // are exactly two.
                if (auditImages != null && auditImages.size() != 0) {
                    mImageFetcher.loadImage(auditImages.get(0).getUrl(), certificateImage1, R.drawable.medical_take_photo_icon);
                    uploadedImages.put(auditImages.get(0).getId(), auditImages.get(0).getUrl());
                    if (auditImages.size() == 2) {
                        mImageFetcher.loadImage(auditImages.get(1).getUrl(), certificateImage2, R.drawable.medical_take_photo_icon);
                        uploadedImages.put(auditImages.get(1).getId(), auditImages.get(1).getUrl());
                    }
                }
            } else {
                certificateLayout.setVisibility(View.VISIBLE);
                // Passed entries replace the displayed images, but their ids are not added to
                // uploadedImages.
                mImageFetcher.loadImage(toImageSource(shareEntries.get(0)), certificateImage1, R.drawable.medical_take_photo_icon);
                if (shareEntries.size() == 2) {
                    mImageFetcher.loadImage(toImageSource(shareEntries.get(1)), certificateImage2, R.drawable.medical_take_photo_icon);
                }
            }
        }
    }

    /**
     * Returns a LocalImageSource when filePath names an existing file; otherwise returns the raw
     * filePath string, which may be null or empty, for the fetcher to use as its source.
     */
    private static Object toImageSource(SharePicEntry sharePicEntry) {
        Object ret = null;
        if(!TextUtils.isEmpty(sharePicEntry.filePath) && new File(sharePicEntry.filePath).exists())
            ret = new com.android.bitmapfun.source.LocalImageSource(sharePicEntry.filePath, 3);
        return ret == null ? sharePicEntry.filePath : ret;
    }

    @Override
    public void bindListener() {
        // The submit button and the two certificate buttons each get their own pick listener, one
        // for each of the three image slots.
        submitButton.setOnClickListener(new FirstPhotoPickClickListener(this));
        certificateButton1.setOnClickListener(new SecondPhotoPickClickListener(this));
        certificateButton2.setOnClickListener(new ThirdPhotoPickClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_personal_photo_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and results that carry no data, are ignored.
        if (resultCode == RESULT_OK && null != data) {
            Uri uri = data.getParcelableExtra(Intent.EXTRA_STREAM);
            ImageUploadTask photoUploadTask = null;
            if (requestCode == REQUEST_HEAD_IMAGE) {
                photoUploadTask = new ImageUploadTask(this, mImageFetcher, photoImageView);
            } else if (requestCode == REQUEST_CERTIFICATE_1) {
                photoUploadTask = new ImageUploadTask(this, mImageFetcher, certificateImage1);
            } else if (requestCode == REQUEST_CERTIFICATE_2) {
                photoUploadTask = new ImageUploadTask(this, mImageFetcher, certificateImage2);
            }
            if (null != photoUploadTask) {
                // The request code is passed on so the result listener knows which slot the upload
                // belongs to.
                photoUploadTask.setResultListener(new PhotoPickResultListener(this, requestCode));
                Uri[] uris = {uri};
                // Instances of AsyncTask are started through NBSAsyncTaskInstrumentation.execute;
                // anything else is started with a plain execute call.
                if(!(photoUploadTask instanceof AsyncTask))
                    photoUploadTask.execute(uris);
                else
                    NBSAsyncTaskInstrumentation.execute((AsyncTask) photoUploadTask, uris);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // With nothing pending, home gets the default handling.
                if (pendingEntries.size() == 0) {
                    handled = super.onOptionsItemSelected(item);
                } else {
                    if (mode == 0) {
                        // The waiting dialog is shown before the upload starts, and
                        // PhotoPickDoneCallback receives the outcome.
                        showWaitingDialog();
                        new PicUploader(this).startUpload(pendingEntries, new PhotoPickDoneCallback(this));
                    } else {
                        // The map is wrapped in SerializableMap so it can travel in the Bundle
                        // under the key "serial_map".
                        SerializableMap serializableTempMap = new SerializableMap();
                        serializableTempMap.setMap(uploadedImages);
                        Intent result = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("serial_map", serializableTempMap);
                        result.putExtras(bundle);
                        setResult(RESULT_OK, result);
                        finish();
                    }
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // Back uploads pending entries in every mode, using a different callback from the home
        // path.
        if (pendingEntries.size() != 0) {
            showWaitingDialog();
            new PicUploader(this).startUpload(pendingEntries, new PhotoPickFinishCallback(this));
        } else {
            super.onBackPressed();
        }
    }
}
