/*
 * Dismisses the custom screen's popup once the soft keyboard is hidden, if a popup exists.
 */
package com.galrarel.qianbao.im.ui.distribution;

final class CustomDialogDismissListener
    implements KeyboardVisibilityHelper.KeyboardVisibilityListener
{

    final DistributionCustomActivity activity;

    CustomDialogDismissListener(DistributionCustomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardHidden()
    {
        if (activity.popupWindow != null)
        {
            activity.popupWindow.dismiss();
        }
    }
}
