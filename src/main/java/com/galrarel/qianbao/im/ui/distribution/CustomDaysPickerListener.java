/*
 * Requests a recalculation when the user picks a different task cycle in the days picker.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.views.picker.OneSelectorPicker;

final class CustomDaysPickerListener
    implements com.galrarel.qianbao.im.views.picker.OneSelectorPickerDialog.OnPickerSetListener
{

    final DistributionCustomActivity activity;

    CustomDaysPickerListener(DistributionCustomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDistrictSet(OneSelectorPicker oneselectorpicker, String s)
    {
        // A pick equal to the current taskCycle sends no request. taskCycle must not be null here,
        // because equals is called on it.
        if (!activity.taskCycle.equals(s))
        {
            DistributionCustomActivity.requestCalculation(activity, "days", s);
        }
    }
}
