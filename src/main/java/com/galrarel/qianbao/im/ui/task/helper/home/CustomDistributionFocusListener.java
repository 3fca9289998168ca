/*
 * Focus listener for the receive-count field: when focus leaves, it re-reads the field into
 * receiveCount and then either warns that at least one is required, for a count of 0, or
 * recomputes the amounts.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.helper.home:
//            NewCustomDistributionActivity

final class CustomDistributionFocusListener implements View.OnFocusChangeListener {

    final NewCustomDistributionActivity activity;

    CustomDistributionFocusListener(NewCustomDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        // Gaining focus does nothing; only losing focus commits the value.
        if (!flag) {
            this.activity.receiveCount = Utils.parseStringToInt(this.activity.countEt.getEditableText().toString().trim());
            // A count of 0 shows the warning and skips updateAmounts, but receiveCount has already
            // been set to 0 above.
            if (this.activity.receiveCount == 0) {
                ShowUtils.showToast(this.activity.mContext, R.string.least_receive_distribution_one_str);
            } else {
                this.activity.updateAmounts(this.activity.receiveCount);
            }
        }
    }
}
