package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the picture picker with request code 3, which PhotoPickResultListener treats as the
 * certificate image.
 */
final class ThirdPhotoPickClickListener implements View.OnClickListener {
    final MedicalPersonalPhotoActivity activity;
    ThirdPhotoPickClickListener(MedicalPersonalPhotoActivity medicalPersonalPhotoActivity){activity = medicalPersonalPhotoActivity;}
    
    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent i = new Intent("com.galrarel.qianbao.picture.ACTION_PICK");
        activity.startActivityForResult(i, 3);
    }
}
