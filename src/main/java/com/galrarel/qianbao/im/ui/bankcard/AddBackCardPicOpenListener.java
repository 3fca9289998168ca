/*
 * NoticeDialog OK handler that starts AddBankUploadPicActivity from the stored
 * AddBackCardBaseActivity; the calling activity is not finished, so it stays underneath the new
 * screen.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Intent;

/**
 * 添加高清图片
 *
 */
final class AddBackCardPicOpenListener implements NoticeDialog.OnOkListener {
    /**
     * AddBackCardBaseActivity
     */
    final AddBackCardBaseActivity activity;

    /**
     * @param activity AddBackCardBaseActivity
     */
    AddBackCardPicOpenListener(AddBackCardBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 添加高清图片
     */
    @Override
    public final void onOk() {
        activity.startActivity(new Intent(activity, AddBankUploadPicActivity.class));
    }
}
