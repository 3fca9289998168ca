/*
 * Makes the sign-up history empty view retry through loadHistory from either button, load-failed
 * or no-data, so both states lead to the same reload.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class SignUpHistoryEmptyClickListener implements EmptyViewLayout.ButtonClickListener {
    final MedicalSignUpHistoryActivity activity;
    SignUpHistoryEmptyClickListener(MedicalSignUpHistoryActivity medicalSignUpHistoryActivity){activity = medicalSignUpHistoryActivity;}

    @Override
    public final void loadFailClickListener(View v) {
        activity.loadHistory();
    }

    @Override
    public final void noDataClickListener(View v) {
        activity.loadHistory();
    }
}
