/*
 * Shows the card-binding success screen with an advertisement image taken from the "verify_info"
 * intent extra. If the extra is present, the image loads through the image fetcher with a default
 * bitmap. Separate listener objects handle layout of the image, a tap on it, and the confirm
 * button. Both the home button and back return RESULT_OK.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.bank.JSVerifyInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;

public class JSVerifySuccessActivity extends BaseActivity {

    TextView confirmButton;
    ImageView bankAdImage;

    /**
     * Null when the extra is missing, in which case no image is loaded.
     */
    JSVerifyInfo verifyInfo;

    @Override
    public void initViews(Context context, View view) {
        mActionBar.setTitle("绑卡成功");
        verifyInfo = (JSVerifyInfo)getIntent().getSerializableExtra("verify_info");

        confirmButton = (TextView)findViewById(R.id.confirm);
        bankAdImage = (ImageView) findViewById(R.id.bank_ad);
        // Watches the image's layout passes through a listener built with this activity.
        bankAdImage.getViewTreeObserver().addOnGlobalLayoutListener(new JSVerifyImageLayoutListener(this));
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        if (this.verifyInfo != null) {
            // The default bitmap is shown while the ad image loads or if it cannot be loaded.
            mImageFetcher.loadImage(verifyInfo.getAdImgUrl(), bankAdImage, BitmapUtil.getDefaultBitmap());
        }

    }

    @Override
    public void bindListener() {
        bankAdImage.setOnClickListener(new JSVerifyAdClickListener(this));
        confirmButton.setOnClickListener(new JSVerifyCloseClickListener(this));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.js_verify_success;
    }

}
