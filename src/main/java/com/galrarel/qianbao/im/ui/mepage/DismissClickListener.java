/*
 * Handles a click on the me page's guide: it reports the click to NBSEventTrace, calls
 * MePageActivity.hideGuide on the owner, then hides the owner's dialog.
 */
package com.galrarel.qianbao.im.ui.mepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissClickListener implements View.OnClickListener {
    final MePageActivity owner;

    DismissClickListener(MePageActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        MePageActivity.hideGuide(owner);
        owner.dialog.hide();
    }
}
