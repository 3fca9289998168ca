/*
 * Click handler shared by the four photo slots of UploadAuthPhotoActivity: it maps the tapped
 * view's id to a request code and starts the app's picture-pick action for a result.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

/**
 * 单张图片选择
 */

final class UploadAuthPickClickListener implements View.OnClickListener {

    final UploadAuthPhotoActivity activity;

    UploadAuthPickClickListener(UploadAuthPhotoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Request codes 1 to 4 match bank_card_img, id_card_img, hold_id_card_img and other_img in
        // that order; any other view id leaves the code at 0.
        int requestCode = 0;
        switch (view.getId()) {
        case R.id.bank_card_img:
            requestCode = 1;
            break;
        case R.id.id_card_img:
            requestCode = 2;
            break;
        case R.id.hold_id_card_img:
            requestCode = 3;
            break;
        case R.id.other_img:
            requestCode = 4;
            break;
        default:
            break;
        }
        // The picked picture comes back to the activity's onActivityResult under that request
        // code.
        Intent intent = new Intent("com.galrarel.qianbao.picture.ACTION_PICK");
        activity.startActivityForResult(intent, requestCode);
    }
}
