package com.galrarel.qianbao.im.ui.mepage.data;

import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.homepage.HomepageCache;

/**
 * Reads the cached blocks off the calling thread. "A" loads the stand info, "B" loads the ad
 * banner, and any other id, including null, loads both.
 */
final class LoadTabDataThread extends Thread {

    final MeDataManager presenter;
    final String tabId;

    LoadTabDataThread(MeDataManager presenter, String tabId) {
        super();
        this.presenter = presenter;
        this.tabId = tabId;
    }

    @Override
    public final void run() {
        super.run();
        // One reader at a time, so that a reader that took the cache before a save does not apply it after a later
        // reader's apply ("ALL" at the first getInstance and "A" after block.html, MeStandInfoListener).
        synchronized (presenter) {
            load();
        }
        // Runs after every branch, so listeners are notified even when the cache returned nothing.
        presenter.notifyDataChanged();
    }

    /** Reads the cached blocks that tabId names and applies them. */
    private void load() {
        if (TextUtils.equals(tabId, "B")) {
            presenter.adBannerInfo = HomepageCache.getInstance(QianbaoApplication.getInstance()).loadMeAdBannerInfo();
            // The field is assigned before apply is called, so apply and later readers see the
            // same instance.
            presenter.applyAdBannerInfo(presenter.adBannerInfo);
        } else if (TextUtils.equals(tabId, "A")) {
            presenter.standInfo = HomepageCache.getInstance(QianbaoApplication.getInstance()).loadMeStandInfo();
            presenter.applyStandInfo(presenter.standInfo);
        } else {
            presenter.adBannerInfo = HomepageCache.getInstance(QianbaoApplication.getInstance()).loadMeAdBannerInfo();
            presenter.standInfo = HomepageCache.getInstance(QianbaoApplication.getInstance()).loadMeStandInfo();
            presenter.applyAdBannerInfo(presenter.adBannerInfo);
            presenter.applyStandInfo(presenter.standInfo);
        }
    }
}
