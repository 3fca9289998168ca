/*
 * Starts group creation in choose mode from the chat session and waits for its result.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.groups.CreateGroupActivity;

final class CreateGroupClickListener implements View.OnClickListener {

    final ChatSessionActivity activity;

    CreateGroupClickListener(ChatSessionActivity chatSessionActivity) {
        activity = chatSessionActivity;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        Intent intent = new Intent(activity, CreateGroupActivity.class);
        intent.putExtra("mode", "MODE_CHOOSE");
        // The result comes back to the session activity's onActivityResult with request code 998,
        // so that handler has to test for 998 to receive it.
        activity.startActivityForResult(intent, 998);
    }
}
