/*
 * Restores the custom screen's window when its popup closes. It resets the window attributes and
 * clears focus from both input fields.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.WindowManager;

final class CustomPopupDismissListener
    implements android.widget.PopupWindow.OnDismissListener
{

    final DistributionCustomActivity activity;

    CustomPopupDismissListener(DistributionCustomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss()
    {
        WindowManager.LayoutParams layoutparams = activity.getWindow().getAttributes();
        layoutparams.alpha = 1.0F;
        // The changed attributes only apply once passed back through setAttributes.
        layoutparams.softInputMode = 3;
        activity.getWindow().setAttributes(layoutparams);
        // Clearing focus from both fields means neither input keeps focus after the popup is gone.
        activity.marginEditText.clearFocus();
        activity.countEditText.clearFocus();
    }
}
