/*
 * Radio group listener for the study screen. Its check-change callback is empty, so selecting an
 * option triggers no action here.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.widget.RadioGroup;

final class StudyCheckedListener implements  RadioGroup.OnCheckedChangeListener {
    final OneTimeTaskStudyActivity activity;
    StudyCheckedListener(OneTimeTaskStudyActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
