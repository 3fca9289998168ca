/*
 * Closes the search activity's maxGoodsDialog on click. The field is read at click time, so it
 * must be set before then.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

final class GoodsSearchDismissListener implements View.OnClickListener {
    final LiveGoodsSearchActivity activity;

    GoodsSearchDismissListener(LiveGoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.maxGoodsDialog.dismiss();
    }
}
