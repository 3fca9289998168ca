/*
 * Maps the record form's sex radio buttons to sexValue: male is 1 and female is 0.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.widget.RadioGroup;

import com.galrarel.qianbao.R;

final class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final PerfectRecordActivity activity;

    SexCheckedListener(PerfectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, leaves sexValue unchanged.
        switch (checkedId) {
            case R.id.sex_male:
                this.activity.sexValue = 1;
                break;
            case R.id.sex_female:
                this.activity.sexValue = 0;
                break;
        }
    }
}
