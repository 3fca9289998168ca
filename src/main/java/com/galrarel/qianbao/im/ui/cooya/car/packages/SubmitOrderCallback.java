/*
 * Handles a submitted order by opening the returned string as a URL in CooyaHtmlViewActivity, then
 * closing the order form.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import com.galrarel.qianbao.im.ui.cooya.CooyaHtmlViewActivity;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;

final class SubmitOrderCallback implements CarWashApi.ResultCallback {
    final SubmitOrderClickListener parent;

    SubmitOrderCallback(SubmitOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(Object object) {
        CooyaHtmlViewActivity.startWithUrl(this.parent.activity, (String) object);
        // Finishing the form after starting the web page means Back from the web page skips the
        // submitted form.
        this.parent.activity.finish();
    }
}
