/*
 * Keeps receiveNum in step with the count field as the user types, capping it at 10 and updating
 * the screen after every edit.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrarel.qianbao.im.utils.Utils;

final class CustomReceiveTextWatcher
    implements TextWatcher
{

    final DistributionCustomActivity activity;

    CustomReceiveTextWatcher(DistributionCustomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        activity.receiveNum = Utils.parseStringToInt(activity.countEditText.getEditableText().toString().trim());
        // Input above 10 is clamped: typing 25 sets receiveNum to 10 and rewrites the field as 10.
        if (activity.receiveNum > 10)
        {
            activity.receiveNum = 10;
            // The watcher is removed around setText, because setText would otherwise fire
            // afterTextChanged again on this same listener.
            activity.countEditText.removeTextChangedListener(this);
            activity.countEditText.setText((new StringBuilder()).append(activity.receiveNum).toString());
            activity.countEditText.addTextChangedListener(this);
        }
        // This update runs for every value, including zero and clamped values.
        DistributionCustomActivity.updateReceiveCount(activity, activity.receiveNum);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
