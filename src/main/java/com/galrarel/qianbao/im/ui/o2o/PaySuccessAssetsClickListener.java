/*
 * Click handler on the payment success screen that reports the click to NBSEventTrace and then
 * opens the personal assets details screen without any extras.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.assets.details.personal.PersonalAssetsDetailsActivity;

final class PaySuccessAssetsClickListener implements View.OnClickListener {

    final AspectantPaySucessActivity activity;

    PaySuccessAssetsClickListener(AspectantPaySucessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, PersonalAssetsDetailsActivity.class);
        activity.startActivity(intent);
    }
}
