/*
 * Opens the picture preview screen for a tapped goods picture. It passes the adapter's whole list
 * and the tapped position, and waits for a result under the adapter's preview request code.
 */
package com.galrarel.qianbao.im.adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.friendscircle.SnsSharePicturePreviewActivity;

final class PicClickListener implements View.OnClickListener {
    final GoodsPicAdapter owner;
    /**
     * Taken when the row is bound, so it is the slot position at bind time.
     */
    final int position;

    PicClickListener(GoodsPicAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        //点击图片进入图片预览
        Intent intent = new Intent(owner.activity, SnsSharePicturePreviewActivity.class);
        intent.putParcelableArrayListExtra("datas", owner.picList);
        intent.putExtra("index", position);
        owner.activity.startActivityForResult(intent, owner.previewRequestCode);
    }
}
