/*
 * Switches the order's payment type between bq (payType 0) and RMB (payType 1) when either
 * option's row or radio button is tapped. It checks the chosen radio, unchecks the other and moves
 * the red-bordered background onto the chosen row.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class PayTypeClickListener implements android.view.View.OnClickListener {

    final CommitOrderActivity activity;

    PayTypeClickListener(CommitOrderActivity commitorderactivity) {
        activity = commitorderactivity;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // A row and its radio button share a case, so tapping either has the same effect.
        // SubmitOrderClickListener sends payType == 0 as the bq flag.
        switch (view.getId()) {
            case R.id.bq_type_ll:
            case R.id.bq_title_rb:
                activity.payType = 0;
                activity.bqTitleRb.setChecked(true);
                activity.rmbTitleRb.setChecked(false);
                // Both rows are restyled on every tap, so only the chosen one carries the red
                // shape.
                activity.bq_type_ll.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tourism_corner_square_red_shape));
                activity.rmb_type_ll.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tourism_corner_square_shape));
                break;
            case R.id.rmb_type_ll:
            case R.id.rmb_title_rb:
                activity.payType = 1;
                activity.rmbTitleRb.setChecked(true);
                activity.bqTitleRb.setChecked(false);
                activity.rmb_type_ll.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tourism_corner_square_red_shape));
                activity.bq_type_ll.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tourism_corner_square_shape));
                break;
            // Taps on any other view leave payType and the styling unchanged.
            default:
                break;
        }
    }
}
