/*
 * Runs when the popup closes and restores the activity window: alpha returns to 1.0, fully opaque,
 * the soft input mode is set to 3, and both the margin and count fields lose focus.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.view.WindowManager;
import android.widget.PopupWindow;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.helper.home:
//            NewCustomDistributionActivity

final class CustomDistributionDismissListener implements PopupWindow.OnDismissListener {

    final NewCustomDistributionActivity activity;

    CustomDistributionDismissListener(NewCustomDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
        layoutParams.alpha = 1.0F;
        layoutParams.softInputMode = 3;
        // Changes to the LayoutParams object take effect only once they are passed back to the
        // window with setAttributes.
        this.activity.getWindow().setAttributes(layoutParams);
        this.activity.marginEditText.clearFocus();
        this.activity.countEt.clearFocus();
    }
}
