/*
 * After login it opens DataHelperHtmlActivity with the url extra the entry was started with, then
 * finishes the entry; a cancelled login only finishes it.
 */
package com.galrarel.qianbao.im.ui.banyan;

import com.galrarel.qianbao.im.ui.BaseActivity;

final class EntryLoginCallback implements BaseActivity.LoginResultListener {
    final DataHelperMainEntry entry;

    EntryLoginCallback(DataHelperMainEntry entry) {
        super();
        this.entry = entry;
    }

    @Override
    public final void onLoginSucess(boolean alreadyLoggedIn) {
        DataHelperHtmlActivity.launch(entry, this.entry.getIntent().getStringExtra("url"));
        entry.finish();
    }

    @Override
    public final void onCancelLogin() {
        entry.finish();
    }
}
