/*
 * On click, records the event with the NBS tracer and then hides the greeting chat screen's bottom
 * layout through the activity's static helper.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class GreetingChatClickListener implements View.OnClickListener {

    final GreetingChatActivity activity;

    GreetingChatClickListener(GreetingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        GreetingChatActivity.setBottomLayoutVisible(activity, false);
    }
}
