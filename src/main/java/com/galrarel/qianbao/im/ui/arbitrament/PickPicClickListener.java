/*
 * Opens the multi-picture picker with a fixed limit of three, flagging merchant mode when userType
 * is 2. It uses request code 258, the same code as AddPicClickListener.
 */
package com.galrarel.qianbao.im.ui.arbitrament;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 跳转到选择图片界面.
 */
final class PickPicClickListener implements View.OnClickListener {
    final ApplyForArbitramentActivity activity;

    PickPicClickListener(ApplyForArbitramentActivity activity) {
        this.activity = activity;
    }


    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent("com.galrarel.qianbao.picture.ACTION_MULTIPLE_PICK");
        // Unlike the add tile, this listener does not subtract already-chosen pictures from the
        // limit.
        intent.putExtra("max_count", 3);
        intent.putExtra("merchant", activity.userType == 2);
        activity.startActivityForResult(intent,
            258);
    }
}
