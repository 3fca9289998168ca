/*
 * Clears the search box when its right-hand drawable is tapped, then reopens the soft keyboard on
 * it so a new keyword can be typed straight away.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyEditText;

final class SelectedClearTextClickListener implements MyEditText.RightDrawableClickListener {

    final SelectedPublisherActivity activity;

    SelectedClearTextClickListener(SelectedPublisherActivity selectedPublisherActivity) {
        this.activity = selectedPublisherActivity;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.keywordEdit.setText("");
        ShowUtils.showSoftInput(activity.keywordEdit);
    }
}
