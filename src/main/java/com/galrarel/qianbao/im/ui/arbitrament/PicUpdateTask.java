/*
 * Records one finished picture upload and, once no picture is left waiting, triggers the
 * arbitration submission. It stores the returned url on the entry, marks it done, writes it back
 * at its list position, then scans the whole list.
 */
package com.galrarel.qianbao.im.ui.arbitrament;

import android.text.TextUtils;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;

final class PicUpdateTask implements Runnable {
    final ApplyForArbitramentActivity activity;
    final SharePicEntry entry;
    final String url;
    /**
     * Always true, because the constructor sets it for every task.
     */
    final boolean uploaded;

    PicUpdateTask(ApplyForArbitramentActivity activity, SharePicEntry entry, String url) {
        this.activity = activity;
        this.entry = entry;
        this.url = url;
        this.uploaded = true;
    }

    @Override
    public final void run() {
        // A null or empty list means there is nothing waiting, so the result is dropped.
        if (activity.picList == null || activity.picList.size() == 0) {
            return;
        }
        entry.url = url;
        entry.uploadDone = uploaded;
        int index = activity.picList.indexOf(entry);
        // indexOf matches with the entry's equals. An entry removed meanwhile gives -1, and
        // neither the write-back nor the submission happens.
        if (index >= 0) {
            activity.picList.set(index, entry);
            // submit only once every picture has been uploaded
            boolean isAllUploaded = true;
            for (int i = 0; i < activity.picList.size(); i++) {
                SharePicEntry e = activity.picList.get(i);
                // An entry holds up submission only when it has neither a url nor the done flag.
                // Null entries are skipped.
                if (e != null && TextUtils.isEmpty(e.url) && !e.uploadDone) {
                    isAllUploaded = false;
                    break;
                }
            }
            if (isAllUploaded) {
                activity.submitApply();
            }
        }
    }
}
