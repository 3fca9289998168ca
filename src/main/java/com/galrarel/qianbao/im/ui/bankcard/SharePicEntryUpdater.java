/*
 * Runnable that records an upload result on one SharePicEntry in
 * UploadAuthPhotoActivity.picEntries and calls submitMaterials once no entry is still waiting. It
 * sets the entry's url to value and uploadDone to true, writes it back into the list, then scans
 * the whole list.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.text.TextUtils;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;

/**
 * 更新
 */

final class SharePicEntryUpdater implements Runnable {

    final UploadAuthPhotoActivity activity;
    final SharePicEntry entry;
    final String value;
    final boolean flag;

    SharePicEntryUpdater(UploadAuthPhotoActivity activity, SharePicEntry entry, String value) {
        this.activity = activity;
        this.entry = entry;
        this.value = value;
        // flag is set to true in the only constructor, so every run marks its entry as done.
        this.flag = true;
    }

    @Override
    public void run() {
        // A null or empty list means there is nothing to update, so the result is dropped without
        // submitting.
        if (activity.picEntries == null || activity.picEntries.size() == 0) {
            return;
        }
        entry.url = value;
        entry.uploadDone = flag;
        //把本地图片地址替换成网络图片
        int position = activity.picEntries.indexOf(entry);
        // indexOf uses equals; an entry that is no longer in the list stops the run here, before
        // the readiness check.
        if (position >= 0) {
            activity.picEntries.set(position, entry);
        } else {
            return;
        }
        // 判断是否全部图片都已经上传完毕
        boolean allReady = true;
        for (int i = 0; i < activity.picEntries.size(); i++) {
            SharePicEntry tempEntry = (SharePicEntry) activity.picEntries.get(i);
            if (tempEntry != null) {
                boolean isEmptyRemoteUrl = TextUtils.isEmpty(tempEntry.url);
                // An entry holds back submission only when it has no url and is not done; null
                // entries are skipped.
                if (isEmptyRemoteUrl && !tempEntry.uploadDone) {
                    allReady = false;
                    break;
                }
            }
        }
        // Each finished upload triggers this scan, so submitMaterials is reached on the run that
        // finds every entry ready.
        if (allReady) {
            activity.submitMaterials();
        }
    }
}
