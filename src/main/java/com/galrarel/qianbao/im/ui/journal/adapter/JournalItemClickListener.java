/*
 * Click handler for one row of the journal list, following the same steps as the grid handler. It
 * traces the click, asks VipDialogHelper.showVipDialog, and only on true opens
 * JournalHtmlViewerActivity for that journal.
 */
package com.galrarel.qianbao.im.ui.journal.adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.journal.JournalInfo;
import com.galrarel.qianbao.im.ui.journal.JournalHtmlViewerActivity;
import com.galrarel.qianbao.im.ui.journal.api.JournalApi;
import com.galrarel.qianbao.im.ui.journal.util.VipDialogHelper;

final class JournalItemClickListener implements View.OnClickListener {

    final JournalListAdapter adapter;
    final JournalInfo info;

    JournalItemClickListener(final JournalListAdapter adapter,
            final JournalInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        if (VipDialogHelper.showVipDialog(adapter.context)) {
            // The details URL is built from the journal id and sent with the full JournalInfo
            // under the url and journalInfo extras.
            final String url = JournalApi.getDetailsPageUrl(info.getId());
            final Intent intent =
                    new Intent(adapter.context, JournalHtmlViewerActivity.class);
            intent.putExtra("journalInfo", info);
            intent.putExtra("url", url);
            adapter.context.startActivity(intent);
        }
    }

}
