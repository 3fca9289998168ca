package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.TakePicture;
import com.galrarel.qianbao.im.views.BottomDialog;

/**
 * while the user select the "Take a photo" option, this click listener will handle the action.
 *
 */
final class CameraOptionClickListener implements View.OnClickListener {

    final MicroBusinessSearchActivity activity;
    final BottomDialog dialog;

    CameraOptionClickListener(MicroBusinessSearchActivity activity, BottomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Each click is reported to the tracing agent before any other work, the same as in every
        // other click listener in this package.
        NBSEventTrace.onClickEvent(v);
        // The dialog is dismissed before the camera is launched, so it is not left open when the
        // user returns.
        dialog.dismissDialog();
        // Request code 2011 must match the one the activity checks in its result handling for
        // camera pictures.
        TakePicture.getInstance().takePictureFromCamare(activity, 2011);
    }

}
