package com.galrarel.qianbao.im.ui.assets.details.personal;

import android.view.View;
import android.widget.AdapterView;

final class MonthSpinnerListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    final PersonalAssetsDetailsActivity activity;

    MonthSpinnerListener(PersonalAssetsDetailsActivity personalassetsdetailsactivity)
    {
        activity = personalassetsdetailsactivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The flag swallows exactly one selection event, then clears itself, so the next real pick
        // loads data.
        if (activity.skipNextSelection)
        {
            activity.skipNextSelection = false;
            return;
        } else
        {
            // The spinner position is mapped to a type, and that type is stored before the details
            // request is built from it.
            activity.selectedType = PersonalAssetsDetailsActivity.positionToType(i);
            activity.loadDetails(activity.buildDetailsParams(activity.selectedType));
            return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview)
    {
    }
}
