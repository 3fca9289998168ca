/*
 * On the dialog's OK, launches AddBankUploadPicActivity with a plain Intent carrying no flags or
 * extras, leaving the calling AddBackCardBaseActivity running beneath it.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Intent;

/**
 * 添加高清图片
 *
 */
final class AddBankCardPicOpenListener implements NoticeDialog.OnOkListener {
    /**
     * AddBackCardBaseActivity
     */
    final AddBackCardBaseActivity activity;

    /**
     * 添加高清图片
     * @param activity AddBackCardBaseActivity
     */
    AddBankCardPicOpenListener(AddBackCardBaseActivity activity) {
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
