/*
 * Runs once the server accepts the step-one phone check. It ignores the response body and requests
 * an image code for the same number, with the voice option off.
 */
package com.galrarel.qianbao.im.ui.register;

import com.android.volley.Request;
import com.android.volley.Response;

final class PhoneCheckResponseListener implements Response.Listener {
    final RegisterStep1Page page;
    final String phone;

    PhoneCheckResponseListener(RegisterStep1Page page, String phone) {
        this.page = page;
        this.phone = phone;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        this.page.requestImageCode(this.phone, false);
    }
}
