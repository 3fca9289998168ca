/*
 * Opens a fixed web page in the app's HTML viewer when tapped, after recording the click.
 */
package com.galrarel.qianbao.im.ui.login;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

final class SecurityPageClickListener implements View.OnClickListener
{
    final LoginVerifyActivity activity;

    SecurityPageClickListener(LoginVerifyActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(activity, HTMLViewerActivity.class);
        // The viewer receives the page address through the url extra.
        intent.putExtra("url", "https://user.accounts.example/usercenter/commonDevSecurity.html");
        activity.startActivity(intent);
    }
}
