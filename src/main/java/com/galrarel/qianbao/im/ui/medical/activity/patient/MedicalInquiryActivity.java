/*
 * Collects a patient's inquiry text and an optional picture, then hands both to the
 * profile-selection screen. A "next" menu item starts disabled, and the text watcher and image
 * listeners receive this activity and can toggle the item through setNextEnabled(). Choosing the
 * item checks that the description has at least 10 characters before launching the profile screen
 * for a result. onActivityResult() finishes when that screen returns OK with no data. It uploads a
 * picked image through ImageUploadTask, whose callback receives this activity.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.upload.ImageUploadTask;
import com.galrarel.qianbao.im.ui.message.FaceEditText;
import com.galrarel.qianbao.im.utils.ShowUtils;

public class MedicalInquiryActivity extends BaseActivity {
  private ImageButton imageButton;
  
  private FaceEditText problemDesc;
  
  private ImageView problemImage;
  
  private MenuItem nextMenuItem;
  
  SharePicEntry sharePicEntry;
  
  /**
   * Request codes that onActivityResult() uses to tell the image picker (1) from the profile
   * screen (2); package-visible, so listeners can start the picker with it.
   */
  int requestPickImage = 1;
  
  private int requestProfile = 2;
  
  @Override
  public void bindListener() {
    this.imageButton.setOnClickListener(new ImageButtonClickListener(this));
    this.problemImage.setOnClickListener(new ProblemImageClickListener(this));
    this.problemDesc.addTextChangedListener(new DescTextWatcher(this));
  }
  
  @Override
  public void initViews(Context context, View view) {
    this.mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
    this.mImageFetcher.addImageCache(this);
    this.mActionBar.setTitle("我要问诊");
    this.imageButton = (ImageButton)findViewById(R.id.imgbutton_1);
    this.problemDesc = (FaceEditText)findViewById(R.id.problem_desc);
    this.problemImage = (ImageView)findViewById(R.id.problem_img);
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.medical_usr_inquiry_activity;
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    // Item id 0 is the value matched in onOptionsItemSelected().
    this.nextMenuItem = menu.add(0, 0, 0, null);
    this.nextMenuItem.setTitle("下一步");
    // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, which keeps the item on the action bar rather than in
    // the overflow menu.
    MenuItemCompat.setShowAsAction(this.nextMenuItem, 2);
    setNextEnabled(false);
    return true;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case 0:
        // Example: a 9-character description shows the toast and returns false, while 10
        // characters passes on to the profile screen.
        if (this.problemDesc.getText().toString().length() < 10) {
          ShowUtils.showToast("问诊描述输入长度最少10个字符");
          return false;
        } 
        MedicalSelectProfileActivity.launch(this, this.sharePicEntry, this.problemDesc.getText().toString(), this.requestProfile);
        return true;
    } 
    return super.onOptionsItemSelected(item);
  }
  
  final void setNextEnabled(boolean enabled) {
    // The item exists only after onCreateOptionsMenu(), so calls made before the menu is built
    // change nothing.
    if (this.nextMenuItem != null)
      this.nextMenuItem.setEnabled(enabled); 
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // An OK result with no data from the profile screen ends this screen; the image branch below
    // is checked independently.
    if (resultCode == RESULT_OK && requestCode == this.requestProfile && data == null)
      finish(); 
    if (resultCode == RESULT_OK && data != null && requestCode == this.requestPickImage) {
      // The picked image's Uri is read from the standard EXTRA_STREAM key.
      Uri uri = (Uri)data.getParcelableExtra("android.intent.extra.STREAM");
      ImageUploadTask imageUploadTask = new ImageUploadTask(this, this.mImageFetcher, this.problemImage);
      imageUploadTask.setCallback(new PickImageCallback(this));
      Uri[] uris = { uri };
      // When the task is an AsyncTask, it runs through the instrumentation wrapper with the same
      // one-element Uri array; otherwise execute() is called directly.
      if (!(imageUploadTask instanceof AsyncTask)) {
        imageUploadTask.execute(uris);
      } else {
        NBSAsyncTaskInstrumentation.execute((AsyncTask)imageUploadTask, uris);
      } 
    } 
  }
}
