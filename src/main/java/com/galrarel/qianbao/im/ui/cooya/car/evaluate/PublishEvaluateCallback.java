/*
 * On a successful submit, opens the comment list for the merchant just rated and closes the rating
 * screen.
 */
package com.galrarel.qianbao.im.ui.cooya.car.evaluate;

import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;

final class PublishEvaluateCallback implements CarWashApi.ResultCallback {
    final PublishEvaluateActivity activity;

    PublishEvaluateCallback(PublishEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object o) {
        // The merchant is read from the activity field that initData filled.
        EvaluateListActivity.start(activity, activity.merchantModel);
        activity.finish();
    }
}
