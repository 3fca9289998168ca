/*
 * Opens the multi-picture picker when the add-picture view of the return screen is tapped,
 * recording the click with the NBS trace agent first.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class GiveUGoodsAddPicClickListener implements View.OnClickListener {
    final GiveUGoodsActivity activity;

    GiveUGoodsAddPicClickListener(GiveUGoodsActivity giveUGoodsActivity) {
        this.activity = giveUGoodsActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent("com.galrarel.qianbao.picture.ACTION_MULTIPLE_PICK");
        // This asks the picker for at most 3 pictures; its result comes back to the activity's
        // onActivityResult under the PICK_PICTURE_REQUEST request code.
        intent.putExtra("max_count", 3);
        this.activity.startActivityForResult(intent, GiveUGoodsActivity.PICK_PICTURE_REQUEST);
    }
}
