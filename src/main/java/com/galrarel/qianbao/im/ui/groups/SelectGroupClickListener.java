/*
 * Click handler that passes the click to the instrumentation trace and opens GroupSelectActivity
 * for a result. It sends the current mode as the "mode" extra and uses 998 as the request code
 * that comes back with the result.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SelectGroupClickListener implements View.OnClickListener {
    final CreateGroupActivity activity;

    SelectGroupClickListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, GroupSelectActivity.class);
        intent.putExtra("mode", activity.mode);
        activity.startActivityForResult(intent, 998);
    }
}
