/*
 * Finishes the gallery with RESULT_OK, putting the Uris of the selected photos, in selection
 * order, in EXTRA_STREAM as a parcelable list. An empty selection still finishes and returns an
 * empty list.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

final class SelectDoneClickListener implements View.OnClickListener
{
	final CustomGalleryActivity activity;
	SelectDoneClickListener(CustomGalleryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public final void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// This is the adapter's live selection list; here it is only iterated, not changed.
		ArrayList<Photo> list = activity.photoAdapter.getSelectedPhotos();
        ArrayList<Uri> uriList = new ArrayList<Uri>();
        for(Photo entity : list)
        {
            uriList.add(entity.getUri());
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
	}
}
