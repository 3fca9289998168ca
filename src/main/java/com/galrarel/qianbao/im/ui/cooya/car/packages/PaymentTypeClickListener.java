/*
 * Switches the order form between the two payment types. Tapping either the container layout or
 * the radio button of a type sets payType to 1 or 2, checks that radio, clears the other one, and
 * gives the chosen layout the highlighted background. SubmitOrderClickListener later sends payType
 * as a string.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class PaymentTypeClickListener implements View.OnClickListener {
    final CarPackageCommitActivity activity;

    PaymentTypeClickListener(CarPackageCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            // Any other view id returns without changes, so payType keeps its last value.
            default:
                return;
            // The layout and its radio button share a case, so tapping anywhere on the row gives
            // the same result.
            case R.id.bq_type_ll:
            case R.id.bq_title_rb:
                // pay with BQ
                this.activity.payType = 1;
                // Both radios are set explicitly, so exactly one shows as checked whichever view
                // was tapped.
                this.activity.mBqTitleRb.setChecked(true);
                this.activity.mRmbTitleRb.setChecked(false);
                // The red-shape drawable marks the selected type, and the other layout is reset to
                // the plain shape.
                this.activity.mBqTypeLl.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tourism_corner_square_red_shape));
                this.activity.mRmbTypeLl.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tourism_corner_square_shape));
                return;
            case R.id.rmb_type_ll:
            case R.id.rmb_title_rb:
                // pay with RMB
                this.activity.payType = 2;
                this.activity.mRmbTitleRb.setChecked(true);
                this.activity.mBqTitleRb.setChecked(false);
                this.activity.mRmbTypeLl.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tourism_corner_square_red_shape));
                activity.mBqTypeLl.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tourism_corner_square_shape));
                return;
        }
    }
}
