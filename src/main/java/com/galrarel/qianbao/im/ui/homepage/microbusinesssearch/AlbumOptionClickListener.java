/*
 * Handles the album choice in a bottom dialog opened from MicroBusinessSearchActivity. It closes
 * the dialog, then asks the TakePicture singleton to pick an image from the album for that
 * activity, passing request code 2012, which differs from the 2011 used by the camera option.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.TakePicture;
import com.galrarel.qianbao.im.views.BottomDialog;

/**
 * while the user select the "Select from album" option, this click listener will handle the action.
 *
 */
final class AlbumOptionClickListener implements View.OnClickListener {

    final MicroBusinessSearchActivity activity;
    final BottomDialog dialog;

    AlbumOptionClickListener(MicroBusinessSearchActivity activity, BottomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The dialog is dismissed first so it is not left open over the activity while the album
        // picker runs.
        dialog.dismissDialog();
        TakePicture.getInstance().takePictureFromAlbum(activity,
                        2012);
    }
}
