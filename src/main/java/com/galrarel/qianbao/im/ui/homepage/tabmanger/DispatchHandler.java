/*
 * Turns a state-code message into view visibility for its DispatchLoading: a code that differs
 * from the owner's state is stored, the matching child view (100 loading, 101 error, 102 empty,
 * 103 success) is shown and the others are hidden.
 */
package com.galrarel.qianbao.im.ui.homepage.tabmanger;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DispatchHandler extends Handler {

    final DispatchLoading owner;

    DispatchHandler(DispatchLoading loading) {
        owner = loading;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg != null) {
            // A code equal to the stored state is a no-op, e.g. a second sendError while already
            // at 101.
            if (msg.what != owner.state) {
                owner.state = msg.what;

                if (owner.loadingView != null) {
                    owner.loadingView.setVisibility(owner.state == 100 ? View.VISIBLE : View.GONE);
                }

                if (owner.errorView != null) {
                    owner.errorView.setVisibility(owner.state == 101 ? View.VISIBLE : View.GONE);
                }

                if (owner.emptyView != null) {
                    owner.emptyView.setVisibility(owner.state == 102 ? View.VISIBLE : View.GONE);
                }

                if (owner.successView != null) {
                    owner.successView.setVisibility(owner.state == 103 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }


}
