/*
 * Shows the doctor's audit images from the shared MedicalIndexActivity.doctorInfo in three image
 * slots. When the audit status code is "3", it also offers one button per slot to pick a
 * replacement picture. A button tap starts the picture-pick action with that slot's request code.
 * onActivityResult maps the code back to the slot's ImageView and hands the returned Uri to an
 * ImageUploadTask with a CertificatePicCallback. isEdited is the state shared between upload and
 * exit: refreshTipLayout sets it, and leaving by back or the home button writes auditImages back
 * to doctorInfo only when it is set, then reports it to the caller.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.model.medical.doctor.AuditImage;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.ui.medical.upload.ImageUploadTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 执业证书页面
 */
public class CertificateActivity extends BaseActivity implements View.OnClickListener {
    private ImageView certificateImg1;
    private ImageView certificateImg2;
    private ImageView certificateImg3;

    private Button certificateBtn1;
    private Button certificateBtn2;
    private Button certificateBtn3;

    private LinearLayout tipLayout;

    /**
     * Set by refreshTipLayout. On exit it decides whether auditImages is written back to
     * doctorInfo, and it is returned to the caller as the "is_edit" extra.
     */
    boolean isEdited ;

    /**
     * Each request code ties one button to one image slot, both when starting the picker and when
     * routing its result: 1 to certificateImg1, 2 to certificateImg2, 3 to certificateImg3.
     */
    private final int requestCode1 = 1;
    private final int requestCode2 = 2;
    private final int requestCode3 = 3;

    List<AuditImage> auditImageList;
    /**
     * Three fixed slots, one per image view. initData copies the loaded list into it index by
     * index, and on exit the whole array becomes the new audit image list.
     */
    AuditImage[] auditImages = new AuditImage[3];

    private List<AuditImage> imageList = new ArrayList<AuditImage>();
    private List<SharePicEntry> sharePicEntries = new ArrayList<SharePicEntry>();
    private List<String> pathList = new ArrayList<String>();
    private Map<String, Object> extraParams = new HashMap<String, Object>();

    public CertificateActivity() {
        isEdited = false;
    }

    @Override
    public void initViews(Context context, View view) {
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        mActionBar.setTitle("执业证书");
        certificateImg1 = (ImageView) findViewById(R.id.certificate_img_1);
        certificateImg2 = (ImageView) findViewById(R.id.certificate_img_2);
        certificateImg3 = (ImageView) findViewById(R.id.certificate_img_3);

        certificateBtn1 = (Button) findViewById(R.id.certificate_btn_1);
        certificateBtn2 = (Button) findViewById(R.id.certificate_btn_2);
        certificateBtn3 = (Button) findViewById(R.id.certificate_btn_3);

        tipLayout = (LinearLayout) findViewById(R.id.tip_layout);

        // The pick buttons and the tip appear only for audit status "3"; for any other code the
        // images are display-only. doctorInfo and its status code must be non-null here.
        if (MedicalIndexActivity.doctorInfo.getAuditStatusCode().equals("3")){
            certificateBtn1.setVisibility(View.VISIBLE);
            certificateBtn2.setVisibility(View.VISIBLE);
            certificateBtn3.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.VISIBLE);
        }else{
            certificateBtn1.setVisibility(View.GONE);
            certificateBtn2.setVisibility(View.GONE);
            certificateBtn3.setVisibility(View.GONE);
            tipLayout.setVisibility(View.GONE);
        }
    }

    /** A picture was replaced: the screen now has changes and the tip is no longer needed. */
    static void refreshTipLayout(CertificateActivity activity) {
        activity.isEdited = true;
        activity.tipLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        auditImageList = MedicalIndexActivity.doctorInfo.getAuditImageUrl();
          // Slot i receives list entry i, so the first URL goes to certificateImg1; slots past the
          // list size stay null.
          for (int i =0; i<auditImageList.size();i++){
              auditImages[i] = auditImageList.get(i);
          }
        // Only sizes 1, 2 and 3 load images, and an empty list loads none. For size 2, slots 0 and
        // 1 fill img1 and img2, with the take-photo icon as placeholder.
        if (auditImageList.size()==1){
            mImageFetcher.loadImage(auditImages[0].getUrl(), certificateImg1, R.drawable.medical_take_photo_icon);
        }else if(auditImageList.size()==2){
            mImageFetcher.loadImage(auditImages[0].getUrl(), certificateImg1, R.drawable.medical_take_photo_icon);
            mImageFetcher.loadImage(auditImages[1].getUrl(), certificateImg2, R.drawable.medical_take_photo_icon);
        }else if (auditImageList.size()==3) {
            mImageFetcher.loadImage(auditImages[0].getUrl(), certificateImg1, R.drawable.medical_take_photo_icon);
            mImageFetcher.loadImage(auditImages[1].getUrl(), certificateImg2, R.drawable.medical_take_photo_icon);
            mImageFetcher.loadImage(auditImages[2].getUrl(), certificateImg3, R.drawable.medical_take_photo_icon);
        }
    }

    @Override
    public void bindListener() {
        certificateImg1.setOnClickListener(this);
        certificateImg2.setOnClickListener(this);
        certificateImg3.setOnClickListener(this);
        certificateBtn1.setOnClickListener(this);
        certificateBtn2.setOnClickListener(this);
        certificateBtn3.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_certificate_activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The same pick intent serves all three buttons; only the request code passed with it
        // differs.
        Intent intent = new Intent("com.galrarel.qianbao.picture.ACTION_PICK");
        switch (view.getId()) {
            case R.id.certificate_btn_1:
                startActivityForResult(intent, requestCode1);
                break;
            case R.id.certificate_btn_2:
                startActivityForResult(intent, requestCode2);
                break;
            case R.id.certificate_btn_3:
                startActivityForResult(intent, requestCode3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are left to the base class call above.
        if ((requestCode == requestCode1) || (requestCode == requestCode2) || (requestCode == requestCode3)) {
            // A null data intent, as when the picker returns without a picture, leaves the slot
            // unchanged.
            if (data != null) {
                // The picker returns the chosen picture as the EXTRA_STREAM Uri. For example, a
                // result with requestCode 2 is routed to certificateImg2 below.
                Uri resultUri = (Uri) data.getParcelableExtra(Intent.EXTRA_STREAM);
                ImageView view = null;
                if (requestCode == requestCode1) {
                    view = certificateImg1;
                } else if (requestCode == requestCode2) {
                    view = certificateImg2;
                } else {
                    view = certificateImg3;
                }

                // The task and its callback both get the target view. The upload runs
                // asynchronously through the instrumentation wrapper, with the Uri as its single
                // argument.
                ImageUploadTask task = new ImageUploadTask(this, mImageFetcher, view);
                task.setCallback(new CertificatePicCallback(this, view));
                NBSAsyncTaskInstrumentation.execute(task,resultUri);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Arrays.asList wraps the three-slot array as a fixed-size list, so the value
                // passed to doctorInfo has three entries.
                if (isEdited){
                    MedicalIndexActivity.doctorInfo.setAuditImageUrl(Arrays.asList(auditImages));
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // RESULT_OK is returned whether or not anything changed; the caller reads
                // "is_edit" to tell the two cases apart.
                bundle.putBoolean("is_edit",isEdited);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Mirrors the home-button branch, so both ways out write back edits and return the same
     * result.
     */
    @Override
    public void onBackPressed() {
        if (isEdited){
            MedicalIndexActivity.doctorInfo.setAuditImageUrl(Arrays.asList(auditImages));
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_edit",isEdited);
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }
}
