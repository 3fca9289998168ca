/*
 * After login, fetches a fresh ticket for the page. It syncs cookies and reloads if needed, strips
 * any old ticket from the page URL, and requests a ticket from the login endpoint using the stored
 * session. TicketResponseListener then appends the new ticket to the cleaned URL and loads it,
 * while TicketErrorListener handles failures.
 */
package com.galrarel.qianbao.im.ui.signin;

import android.net.Uri;
import android.text.TextUtils;

import com.galrarel.qianbao.im.model.login.SessionItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;

final class TicketLoginListener implements BaseActivity.LoginResultListener {

    final BaseHtmlActivity activity;

    TicketLoginListener(BaseHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginSucess(boolean isSycnCookies) {
        if (activity instanceof BaseHtmlActivity && !isSycnCookies) {
            activity.syncCookiebyDomain("m.qbao.com");
            activity.refresh();
        }
        final TicketManager tm = TicketManager.getInstance();
        activity.showWaitingDialog();
        HashMap<String, String> headers = new HashMap<String, String>();
        String url = activity.getUrl();
        // Removes the old ticket and a trailing separator: for example, /page?a=1&ticket=T1
        // becomes /page?a=1, and /page?ticket=T1 becomes /page.
        url = url.replaceAll("ticket=[^&]+", "").replaceAll("[\\?&]$", "");
        Uri parsedUri = Uri.parse(url);
        Uri.Builder urlBuilder = parsedUri.buildUpon();
        String oldService = Utils.getServiceForST(url);
        // The service value taken from the original URL is sent as a header only when it is
        // non-empty.
        if (!TextUtils.isEmpty(oldService)) {
            headers.put("service", oldService);
        }
        activity.getDataFromServer(
                1, ServerUrl.URL_LOGIN + "/" + new SessionItem().getTGT(), headers, QBStringDataModel.class,
                new TicketResponseListener(tm, activity, urlBuilder), new TicketErrorListener(tm, activity));
    }

    @Override
    public final void onCancelLogin() {
    }

}
