/*
 * Opens the merchant protocol page. After recording the click with NBSEventTrace, it starts
 * BaseHtmlActivity with ServerUrl.URL_MERCHANT_PROTOCOL in the url extra, leaving the auth screen
 * open.
 */
package com.galrarel.qianbao.im.ui.auth;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

final class ProtocolLinkClickListener
    implements android.view.View.OnClickListener
{

    final AuthMerchantActivity activity;

    ProtocolLinkClickListener(AuthMerchantActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(activity, BaseHtmlActivity.class);
        intent.putExtra("url", ServerUrl.URL_MERCHANT_PROTOCOL);
        activity.startActivity(intent);
    }
}
