/*
 * NoticeDialog OK handler that opens AddBankUploadPicActivity from the held
 * AddBackCardBaseActivity, doing the same as AddBackCardPicOpenListener and
 * AddBankCardPicOpenListener, so any of the three fits where an OnOkListener is needed.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Intent;

/**
 * 添加高清图片
 *
 */
final class AddBankCardPicOpenAltListener implements NoticeDialog.OnOkListener {
    /**
     * AddBackCardBaseActivity
     */
    final AddBackCardBaseActivity activity;

    /**
     * 添加高清图片
     * @param activity AddBackCardBaseActivity
     */
    AddBankCardPicOpenAltListener(AddBackCardBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * - 去添加高清图片
     */
    @Override
    public final void onOk() {
        activity.startActivity(new Intent(activity, AddBankUploadPicActivity.class));
    }
}
