/*
 * Click listener for a ChatView that records the click with NBSEventTrace and then shows the
 * view's resend dialog.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ChatViewClickListener implements View.OnClickListener {
    final ChatView view;
    ChatViewClickListener(ChatView view) {
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        view.showResendDialog();
    }
}
