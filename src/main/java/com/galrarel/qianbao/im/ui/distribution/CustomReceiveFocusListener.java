/*
 * Tracks focus on the receive count field. Focus state goes into submitting, and losing focus
 * reparses the count and updates the screen unless the count is zero.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

final class CustomReceiveFocusListener
    implements android.view.View.OnFocusChangeListener
{

    final DistributionCustomActivity activity;

    CustomReceiveFocusListener(DistributionCustomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag)
    {
        // submitting mirrors the focus flag, so it is true while the field has focus and false
        // after.
        activity.submitting = flag;
        if (!flag)
        {
            activity.receiveNum = Utils.parseStringToInt(activity.countEditText.getEditableText().toString().trim());
            // A count of zero shows a toast and returns without calling updateReceiveCount.
            if (activity.receiveNum == 0)
            {
                ShowUtils.showToast(activity.mContext, R.string.least_receive_distribution_one_str);
                return;
            }
            DistributionCustomActivity.updateReceiveCount(activity, activity.receiveNum);
        }
    }
}
