/*
 * Spinner selection handler for the details activity. Each selection is mapped to a tab position,
 * stored as the activity's current position, and used to fetch and show that tab's fragment.
 */
package com.galrarel.qianbao.im.ui.assets.details.personal;

import android.view.View;
import android.widget.AdapterView;

final class MonthSpinnerListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    final PersonalAssetsDetailsActivity activity;

    MonthSpinnerListener(PersonalAssetsDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        // While the flag is set, the next selection event is dropped and only clears the flag.
        // Only events after that switch tabs.
        if (activity.ignoreFirstSelect)
        {
            activity.ignoreFirstSelect = false;
            return;
        } else
        {
            // The spinner position is mapped to a tab, which is stored before that tab is
            // shown.
            activity.currentPosition = PersonalAssetsDetailsActivity.toTabPosition(i);
            activity.showFragment(activity.getFragment(activity.currentPosition));
            return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview)
    {
    }
}
