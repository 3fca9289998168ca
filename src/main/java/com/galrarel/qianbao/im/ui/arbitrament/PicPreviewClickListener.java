/*
 * Opens the full-screen preview of the chosen pictures at the tapped one, under request code 259.
 */
package com.galrarel.qianbao.im.ui.arbitrament;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.friendscircle.SnsSharePicturePreviewActivity;

final class PicPreviewClickListener implements View.OnClickListener {
    final ApplyForArbitramentActivity activity;

    PicPreviewClickListener(final ApplyForArbitramentActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The tag must be an Integer. It is the list position that PicViewFactory.getItemView sets
        // on each picture tile.
        int position = (Integer) v.getTag();
        Intent intent = new Intent(activity.mContext, SnsSharePicturePreviewActivity.class);
        // The whole list is sent along with the index, so the preview can page through every
        // picture starting at the tapped one.
        intent.putParcelableArrayListExtra("datas", activity.picList);
        intent.putExtra("index", position);
        activity.startActivityForResult(intent, 259);
    }
}
