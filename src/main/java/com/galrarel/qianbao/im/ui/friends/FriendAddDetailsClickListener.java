/*
 * Dispatches clicks on the FriendAddDetails screen by view id: the header opens the user's
 * profile, while refuse and agree call the matching static helpers on FriendAddDetails.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;

final class FriendAddDetailsClickListener implements View.OnClickListener {
    final FriendAddDetails details;

    FriendAddDetailsClickListener(FriendAddDetails details) {
        super();
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Any other view id falls through, with only the click event reported.
        int i = v.getId();
        if (i == R.id.headerWraper) {
            SnsUserActivity.launch((Context) details, details.userId);

        } else if (i == R.id.refuse) {
            FriendAddDetails.refuseFriend(details);

        } else if (i == R.id.agree) {
            FriendAddDetails.agreeFriend(details);

        }
    }
}
