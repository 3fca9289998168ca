/*
 * Watches the receive-count field and keeps its value at most 10. After each edit it parses the
 * text into the activity's receiveCount, clamps larger values to 10 and rewrites the field, then
 * recomputes the amounts.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrarel.qianbao.im.utils.Utils;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.helper.home:
//            NewCustomDistributionActivity

final class CustomDistributionDaysTextWatcher implements TextWatcher {

    final NewCustomDistributionActivity activity;

    CustomDistributionDaysTextWatcher(NewCustomDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.activity.receiveCount = Utils.parseStringToInt(this.activity.countEt.getEditableText().toString().trim());
        // Example: typing 15 parses to 15, is clamped to 10, and the field is rewritten as "10".
        if (this.activity.receiveCount > 10) {
            this.activity.receiveCount = 10;
            // The watcher is detached while setText runs, because setText would otherwise call
            // afterTextChanged again from inside this call.
            this.activity.countEt.removeTextChangedListener(this);
            this.activity.countEt.setText((new StringBuilder()).append(this.activity.receiveCount).toString());
            this.activity.countEt.addTextChangedListener(this);
        }
        // Runs on every edit, clamped or not, so the amounts always follow the current count.
        this.activity.updateAmounts(this.activity.receiveCount);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int i, int j, int k) {
    }
}
