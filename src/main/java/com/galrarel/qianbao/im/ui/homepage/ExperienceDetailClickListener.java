/*
 * Opens the experience detail page in the user-center web activity from the hint dialog's button,
 * passing the page address in the "url" extra.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.userinfo.UserCenterHtmlActivity;

final class ExperienceDetailClickListener implements View.OnClickListener {

    final HomepageFragment fragment;

    final Dialog dialog;

    ExperienceDetailClickListener(final HomepageFragment fragment, final Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        // Dismissing first fires the dialog's dismiss listener, so the shown flag is saved before
        // the new screen starts and the dialog does not stay over it.
        dialog.dismiss();
        Intent aIntent = new Intent(fragment.getActivity(), UserCenterHtmlActivity.class);
        aIntent.putExtra("url", "https://user.shop.example/newGlodMobile/glodEntry.htm?ticket=");
        fragment.getActivity().startActivity(aIntent);
    }

}
