/*
 * After a successful profile edit, closes the waiting dialog, shows a success toast and finishes
 * with RESULT_OK and a SAVE_SUCCESS extra whose key and value are the same string.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SaveResponseListener implements Response.Listener {
    final SaveClickListener saveListener;

    SaveResponseListener(SaveClickListener saveClickListener) {
        this.saveListener = saveClickListener;
    }

    @Override
    public final void onResponse(Request request, Object obj) {
        this.saveListener.activity.hideWaitingDialog();
        ShowUtils.showToast("修改档案成功！");
        Intent intent = new Intent();
        intent.putExtra("SAVE_SUCCESS", "SAVE_SUCCESS");
        this.saveListener.activity.setResult(Activity.RESULT_OK, intent);
        this.saveListener.activity.finish();
    }
}
