/*
 * Keyboard visibility listener that closes the activity's popup window when the soft keyboard
 * hides. The null check covers keyboard events that arrive before the popup has been created.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import com.galrarel.qianbao.im.ui.distribution.KeyboardVisibilityHelper;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.helper.home:
//            NewCustomDistributionActivity

final class CustomDistributionDismissCallback implements KeyboardVisibilityHelper.KeyboardVisibilityListener {

    final NewCustomDistributionActivity activity;

    CustomDistributionDismissCallback(NewCustomDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardHidden() {
        if (this.activity.popupWindow != null) {
            this.activity.popupWindow.dismiss();
        }
    }
}
