/*
 * Takes the server's patch list, picks the first entry whose versionCode equals the running app's
 * code, and starts downloading that entry's file. A null list or no matching entry ends the flow
 * with no request.
 */
package com.galrarel.qianbao.im.logic.hotpatch;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.patch.HotPatchList;
import com.galrarel.qianbao.im.model.patch.HotPatchModel;

import java.util.ArrayList;

final class PatchListListener implements Response.Listener {

    final HotPatchManager owner;

    PatchListListener(HotPatchManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        ArrayList<HotPatchModel> data = ((HotPatchList) response).getData();
        if (data != null) {
            int size = data.size();
            HotPatchModel result = null;
            for (int i = 0; i < size; i++) {
                HotPatchModel model = data.get(i);
                // owner.versionCode is set in init. For example, with app code 42 and entries 41,
                // 42, 42, the first entry with 42 is chosen.
                if (model.getVersionCode() == owner.versionCode) {
                    result = model;
                    break;
                }
            }

            if (result != null) {
                PatchDownloadRequest downloadRequest =
                        new PatchDownloadRequest(result.getFileUrl(), new PatchDownloadListener(owner, result));
                QianbaoApplication.getInstance().getRequestQueue().add(downloadRequest);
            }
        }
    }
}
