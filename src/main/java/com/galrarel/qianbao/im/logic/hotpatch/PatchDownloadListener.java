/*
 * Handles a finished patch download. It compares the file's MD5 with the value from the list
 * entry, replaces this version's patch file with the temporary file, records the entry's file
 * version and applies the patch. If the hashes do not match, or either hash is empty, nothing
 * changes on disk or in preferences.
 */
package com.galrarel.qianbao.im.logic.hotpatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.patch.HotPatchModel;
import com.galrarel.qianbao.im.utils.Utils;

import java.io.File;

final class PatchDownloadListener implements Response.Listener {

    final HotPatchModel model;
    final HotPatchManager owner;

    PatchDownloadListener(HotPatchManager owner, HotPatchModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        // The File comes from PatchDownloadRequest.parseNetworkResponse, which builds it from the
        // response body.
        File file = (File) response;
        String expectedMD5 = model.getFileMd();
        String actualMD5 = Utils.getFileMD5(file);

        // An empty or null hash on either side counts as a mismatch; for example, an entry with no
        // MD5 discards the download.
        boolean md5Same = !TextUtils.isEmpty(actualMD5) && !TextUtils.isEmpty(expectedMD5) && actualMD5.equalsIgnoreCase(expectedMD5);
        if (md5Same) {
            File tempFile = new File(AppConfig.patchDir + "/patch.temp");
            // Checks the fixed temporary path that PatchDownloadRequest.buildFilePath writes, not
            // the File from the response.
            if (tempFile.exists()) {
                File baseAPK = new File(owner.patchFilePath);
                if (baseAPK.exists()) {
                    // The old file is deleted and the patches are cleaned before the rename, so
                    // the target path is free for the new file.
                    baseAPK.delete();
                    owner.patchManager.cleanPatch();
                }

                tempFile.renameTo(new File(owner.patchFilePath));

                SharedPreferences preferences = owner.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                // The version is written with commit, which is synchronous, before the apply step;
                // applyPatch removes the key again if adding the patch throws.
                preferences.edit().putInt(Utils.getVersion(owner.context), model.getFileVer()).commit();

                owner.applyPatch(owner.patchFilePath);
            }
        }
    }

    /**
     * Same name as HotPatchManager.PREF_NAME, so both classes use one preferences file.
     */
    private static final String PREF_NAME = "patch_file_version";
}
