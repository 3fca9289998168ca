/*
 * Click handler for the circle camera screen: cancel closes the activity, the shutter asks the
 * shared CameraManager for a full picture (ignored unless preview is running), and other views do
 * nothing.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class CircleCameraClickListener implements View.OnClickListener{

    final CircleCameraActivity activity;

    CircleCameraClickListener(CircleCameraActivity circleCameraActivity) {
        this.activity = circleCameraActivity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {

            case R.id.bnt_cancel:
                activity.finish();
                break;

            case R.id.id_btn_shutter:
                activity.cameraManager.takeFullPicture();

                break;

            default:
                break;
        }
    }
}
