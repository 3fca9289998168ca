/*
 * Shows the doctor's pending count on the index page: a non-zero count reveals the hint layout,
 * picks the hint image by whether the cached doctor has signed in today, and prints the count
 * capped at "999+".
 */
package com.galrarel.qianbao.im.ui.medical;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalIndexHintModel;

final class MedicalIndexHintResponseListener implements Response.Listener {
    final MedicalIndexActivity activity;

    MedicalIndexHintResponseListener(MedicalIndexActivity medicalIndexActivity) {
        activity = medicalIndexActivity;
    }

    @Override
    public final void onResponse(Request response, Object result) {
        MedicalIndexHintModel newDataModel = (MedicalIndexHintModel)result;
        String count = newDataModel.getData();
        // Nothing is shown when the count is exactly "0"; a null count is skipped as well.
        if (count != null && !"0".equals(count)) {
            activity.doctorHintLayout.setVisibility(View.VISIBLE);
            // Reads the static doctorInfo cache, so it must be loaded before this response is
            // handled.
            if (MedicalIndexActivity.doctorInfo.getSignToday()) {
                activity.doctorHintImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.medical_index_doctor_dedical_now));
            } else {
                activity.doctorHintImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.medical_index_doctor_dedical_sign_up));
            }
            /* 应该不会0吧? */
            int countNum = Integer.parseInt(count);
            // The raw string is shown, not the parsed number: "042" displays as "042", while
            // "1000" or more displays as "999+". A count that is not an integer makes parseInt
            // throw NumberFormatException.
            if (countNum < 1000) {
                activity.doctorHintText.setText(count);
            } else {
                activity.doctorHintText.setText("999+");
            }
        }
    }
}
