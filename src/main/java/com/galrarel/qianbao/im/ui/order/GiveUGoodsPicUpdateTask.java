/*
 * Runs after one picture of the return screen has uploaded: it records the returned URL on its
 * SharePicEntry, marks it done, and submits the form once every entry counts as uploaded, choosing
 * modify or apply by the activity's isModify flag.
 */
package com.galrarel.qianbao.im.ui.order;

import android.text.TextUtils;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;

final class GiveUGoodsPicUpdateTask implements Runnable {
    final boolean finished;
    final SharePicEntry entry;
    final String url;
    final GiveUGoodsActivity activity;

    GiveUGoodsPicUpdateTask(GiveUGoodsActivity activity, SharePicEntry entry, String url) {
        this.activity = activity;
        this.entry = entry;
        this.url = url;
        // finished is always true, so every run marks its entry as done.
        this.finished = true;
    }

    @Override
    public final void run() {
        if (this.activity.picEntries != null && this.activity.picEntries.size() != 0) {
            this.entry.url = this.url;
            this.entry.uploadDone = this.finished;
            // An entry no longer in picEntries (indexOf gives -1) changes nothing and triggers no
            // submit.
            int indexOf = this.activity.picEntries.indexOf(this.entry);
            if (indexOf >= 0) {
                this.activity.picEntries.set(indexOf, this.entry);
                // Submit only once no picture is still waiting for its upload
                Object allUploaded = 1;
                int i = 0;
                while (i < this.activity.picEntries.size()) {
                    SharePicEntry sharePicEntry = this.activity.picEntries.get(i);
                    // An entry counts as done when it is null, has a non-empty url or has
                    // uploadDone set; for example, with entries [url set, url set, no url and not
                    // done] the loop stops at the third, so nothing is submitted yet.
                    if (sharePicEntry == null || !TextUtils.isEmpty(sharePicEntry.url) || sharePicEntry.uploadDone) {
                        i++;
                    } else {
                        allUploaded = null;
                        break;
                    }
                }
                if (allUploaded != null) {
                    if (this.activity.isModify) {
                        this.activity.submitModify();
                    } else {
                        this.activity.submitApply();
                    }
                }
            }
        }
    }
}
