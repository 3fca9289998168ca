/*
 * Confirms a photo selection in PhotoWallUploadActivity. It collects the URI of every selected
 * photo from the adapter and returns them to the caller as a parcelable list under
 * android.intent.extra.STREAM with RESULT_OK, then closes the activity.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;
import android.app.Activity;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.photoalbum.Photo;

import java.util.ArrayList;
import java.util.Iterator;

final class ConfirmSelectionClickListener implements View.OnClickListener {
    final PhotoWallUploadActivity activity;

    ConfirmSelectionClickListener(PhotoWallUploadActivity photoWallUploadActivity) {
        this.activity = photoWallUploadActivity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ArrayList<Photo> photos = this.activity.photoAdapter.getSelectedPhotos();
        // URIs keep the order of getSelectedPhotos. An empty selection still returns RESULT_OK,
        // with an empty list.
        ArrayList uris = new ArrayList();
        Iterator<Photo> iterator = photos.iterator();
        while (iterator.hasNext()) {
            Photo photo = iterator.next();
            uris.add(photo.getUri());
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
