/*
 * Click handler given to the VIP dialog: it dismisses the dialog kept in
 * VipDialogHelper.vipDialog, then opens JournalHtmlViewerActivity on the membership package page,
 * passed under the url extra.
 */
package com.galrarel.qianbao.im.ui.journal.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.journal.JournalHtmlViewerActivity;

final class VipDialogClickListener implements View.OnClickListener{
    final Context context;
    VipDialogClickListener(Context context){
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Reads the shared static field, which showVipDialog sets before showing the dialog this
        // listener belongs to.
        Dialog vipDialog = VipDialogHelper.vipDialog;
        vipDialog.dismiss();
        Intent intent = new Intent(context, JournalHtmlViewerActivity.class);
        intent.putExtra("url", "https://journal.example/wap/user-package.htm");
        context.startActivity(intent);
    }
}
