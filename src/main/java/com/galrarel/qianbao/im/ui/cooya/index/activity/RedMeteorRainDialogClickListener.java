/*
 * Handles clicks on the buttons of a dialog for RedMeteorRainActivity. Every click closes the
 * dialog, and a click on end_btn also opens the model's activity page URL in
 * CooyaHtmlViewActivity.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.CooyaHtmlViewActivity;

final class RedMeteorRainDialogClickListener
    implements android.view.View.OnClickListener
{
    final RedMeteorRainActivity activity;
    final Dialog dialog;

    RedMeteorRainDialogClickListener(RedMeteorRainActivity redmeteorrainactivity, Dialog dialog)
    {
        super();
        activity = redmeteorrainactivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // The dialog is dismissed before the id check, so buttons other than end_btn only close
        // it.
        dialog.dismiss();
        if(view.getId() == R.id.end_btn)
        {
            CooyaHtmlViewActivity.startWithUrl(activity, activity.meteorRainModel.getActivityUrl());
        }
    }
}
