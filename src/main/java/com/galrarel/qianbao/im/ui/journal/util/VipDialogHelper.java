/*
 * Gates members-only journal content on a shared static flag. showVipDialog returns true when
 * vipState is 1. Otherwise it shows a two-button dialog and stores it in vipDialog, so that its
 * click listener can dismiss it.
 */
package com.galrarel.qianbao.im.ui.journal.util;

import android.app.Dialog;
import android.content.Context;

import com.galrarel.qianbao.im.ui.live.components.dialog.DialogFactory;

public final class VipDialogHelper {

    /**
     * Starts at -1, so until something sets it to 1, every call shows the dialog.
     */
    public static int vipState = -1;
    static Dialog vipDialog;

    /**
     * @return open vip dialog if not vip,also return vip state
     */
    public static boolean showVipDialog(Context context) {
        boolean isVip = vipState == 1;
        if (!isVip) {
            vipDialog = DialogFactory.showDualButtonDialog(context, "会员专享",
                    "本刊物只对会员开放阅读\n《万物生》一本提供高质量阅读内容的刊物", "取消", "开通",
                    new VipDialogClickListener(context));
            vipDialog.show();
        }
        return isVip;
    }

}
