/*
 * Confirm handler for the margin popup: it reads the margin field and, if the field holds text,
 * requests a custom calculation keyed "joinFee" with that text; the popup is dismissed in both
 * cases. The join fee itself is stored only when the calculation response arrives with data.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.helper.home:
//            NewCustomDistributionActivity

final class CustomDistributionJoinFeeClickListener implements View.OnClickListener {

    final NewCustomDistributionActivity activity;

    CustomDistributionJoinFeeClickListener(NewCustomDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        String s = this.activity.marginEditText.getText().toString();
        if (TextUtils.isEmpty(s)) {
            this.activity.popupWindow.dismiss();
        } else {
            this.activity.requestCustomCalculation("joinFee", s);
            this.activity.popupWindow.dismiss();
        }
    }
}
