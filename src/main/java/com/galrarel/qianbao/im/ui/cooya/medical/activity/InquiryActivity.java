/*
 * Collects a quick inquiry: the health record profile from the start intent, a typed description
 * and an optional uploaded picture. It then hands them to SelectDoctorActivity as a
 * PatientProblemModel. onActivityResult splits on the request code: a picked image is uploaded in
 * the background and stored through SharePicCallback, and a successful doctor choice closes this
 * screen. The next button starts disabled; the text watcher and pick listeners receive this
 * activity, and setNextEnabled lets them enable the button.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.model.medical.doctor.ProfileModel;
import com.galrarel.qianbao.im.model.medical.patient.PatientProblemModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.upload.ImageUploadTask;

/**
 * 快速问诊: the problem of the person of a health record is described (with one picture if
 * wanted) and then a doctor is chosen.
 */
public class InquiryActivity extends BaseActivity {

    private static final String EXTRA_PROFILE = "EXTRA_PROFILE";
    private static final int REQUEST_DOCTOR = 2;

    public static void start(BaseActivity activity, ProfileModel profile) {
        Intent intent = new Intent(activity, InquiryActivity.class);
        // The cast selects the Parcelable overload of putExtra, which matches the
        // getParcelableExtra read in initViews.
        intent.putExtra(EXTRA_PROFILE, (android.os.Parcelable) profile);
        activity.startActivity(intent);
    }

    /**
     * Picture requests use 1 and doctor selection uses 2, so the two results never mix up in
     * onActivityResult.
     */
    final int requestPicCode = 1;
    /**
     * Stays null until an upload result arrives, so an inquiry sent without a picture carries a
     * null picture.
     */
    SharePicEntry picEntry;
    private ProfileModel profile;
    private EditText describeEdit;
    private ImageView picImage;
    private Button nextButton;

    @Override
    public int getLayoutId() {
        return R.layout.cooya_inquiry_activity;
    }

    @Override
    public void initViews(Context context, View contentView) {
        mActionBar.setTitle("快速问诊");
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        profile = getIntent().getParcelableExtra(EXTRA_PROFILE);
        describeEdit = (EditText) findViewById(R.id.describe_edit);
        picImage = (ImageView) findViewById(R.id.pic_image);
        nextButton = (Button) findViewById(R.id.next_button);
        // The button starts disabled; nothing can be sent until a listener enables it.
        setNextEnabled(false);
    }

    @Override
    public void bindListener() {
        describeEdit.addTextChangedListener(new InquiryTextWatcher(this));
        picImage.setOnClickListener(new InquiryPickClickListener(this));
        findViewById(R.id.pick_button).setOnClickListener(new InquiryPickButtonClickListener(this));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The problem is built when the button is clicked, so it holds the current text
                // (trimmed) and whichever picture finished uploading last.
                PatientProblemModel problem = new PatientProblemModel();
                problem.setmProfileModel(profile);
                problem.setmProblemDescribe(describeEdit.getText().toString().trim());
                problem.setmProblemPic(picEntry);
                problem.setmFrom(PatientProblemModel.QUICK_INQUIRY_CODE);
                SelectDoctorActivity.start(InquiryActivity.this, problem, REQUEST_DOCTOR);
            }
        });
    }

    final void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either request are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_DOCTOR) {
            // A confirmed doctor choice ends the inquiry, so Back does not return to a form that
            // was already sent.
            finish();
        } else if (requestCode == requestPicCode && data != null) {
            // The picked image arrives as a Uri in EXTRA_STREAM.
            Uri uri = data.getParcelableExtra(Intent.EXTRA_STREAM);
            ImageUploadTask task = new ImageUploadTask(this, mImageFetcher, picImage);
            task.setResultListener(new SharePicCallback(this));
            // The upload runs on the shared thread pool, so it can overlap other AsyncTasks
            // instead of waiting behind them.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
        }
    }
}
