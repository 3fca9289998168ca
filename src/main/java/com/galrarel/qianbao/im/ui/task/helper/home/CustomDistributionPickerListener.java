/*
 * Picker callback for the task cycle: when the picked value differs from the current taskCycle it
 * requests a custom calculation keyed "days", and picking the current value sends nothing.
 * taskCycle changes only once that response returns data.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import com.galrarel.qianbao.im.views.picker.OneSelectorPicker;
import com.galrarel.qianbao.im.views.picker.OneSelectorPickerDialog;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.helper.home:
//            NewCustomDistributionActivity

final class CustomDistributionPickerListener implements OneSelectorPickerDialog.OnPickerSetListener {

    final NewCustomDistributionActivity activity;

    CustomDistributionPickerListener(NewCustomDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDistrictSet(OneSelectorPicker picker, String s) {
        if (!this.activity.taskCycle.equals(s)) {
            this.activity.requestCustomCalculation("days", s);
        }
    }
}
