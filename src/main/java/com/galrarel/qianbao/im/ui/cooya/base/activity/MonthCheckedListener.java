/*
 * Moves the activity's pager to the page whose index matches the button that just became checked,
 * found by identity in monthButtons. Unchecking is ignored, so only the newly checked button
 * drives the pager.
 */
package com.galrarel.qianbao.im.ui.cooya.base.activity;

import android.widget.CompoundButton;

final class MonthCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final DetailsBaseActivity activity;

    
    MonthCheckedListener(DetailsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            for (int i = 0; i < activity.monthButtons.length; i++) {
                if (activity.monthButtons[i] == buttonView) {
                    activity.mViewPager.setCurrentItem(i);
                }
            }
            
        }
    }

}
