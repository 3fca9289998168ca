/*
 * Loads any patch already installed for this app version, asks the server for the patch list and
 * applies a downloaded patch file. Its fields are package-private because PatchListListener and
 * PatchDownloadListener read them while the download and apply steps run. init must run before
 * requestPatchList or applyPatch, since both use context and patchManager. A preferences file
 * keyed by the app version name holds the patch file version last stored.
 */
package com.galrarel.qianbao.im.logic.hotpatch;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.euler.andfix.patch.PatchManager;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.patch.HotPatchList;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.utils.Utils;

import java.io.IOException;
import java.util.HashMap;

public final class HotPatchManager {

    /**
     * Set by init and read directly by the listeners in this package; null until init runs.
     */
    Context context;
    PatchManager patchManager;

    String patchFilePath = null;
    int versionCode;

    public final void init(Context context) {
        this.context = context;
        versionCode = Utils.getVersionCode(context);
        // The patch file is named after the version name, so each app version has its own patch
        // path and never reuses another version's file.
        patchFilePath = AppConfig.patchDir + "/" + Utils.getVersion(context) + ".apatch";

        patchManager = new PatchManager(context);
        patchManager.init(Utils.getVersion(context));
        patchManager.loadPatch();
    }

    public final void requestPatchList() {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The key is the version name; with nothing stored the server gets fileVer 0, which is the
        // case on the first request for a version.
        int patchVer = preferences.getInt(Utils.getVersion(context), 0);

        HashMap<String, String> params = new HashMap<>();
        params.put("fileVer", String.valueOf(patchVer));

        QBaoJsonRequest<HotPatchList> request =
                new QBaoJsonRequest<>(1, ServerUrl.URL_HOT_PATCH_CMS, HotPatchList.class, new PatchListListener(this), null);
        request.setParams(params);
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * Must match PatchDownloadListener.PREF_NAME, because the two classes read and write the same
     * preferences file.
     */
    private static final String PREF_NAME = "patch_file_version";

    public final void applyPatch(String filePath) {
        try {
            patchManager.addPatch(filePath);

        } catch (IOException e) {
            e.printStackTrace();
            // Dropping the stored version makes the next requestPatchList send 0, so the server
            // can offer the same patch again.
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                    .remove(Utils.getVersion(context)).apply();
        }
    }
}
