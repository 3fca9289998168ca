package com.galrarel.qianbao.im.ui.mepage.data;

import android.text.TextUtils;

import org.json.JSONObject;

import com.galrarel.qianbao.im.logic.homepage.HomepageCallback;

/**
 * 加载"我"tab基本信息监听器
 * 
 * @see {@link MeDataManager}
 */
final class MeConfigListener implements com.android.volley.Response.Listener {

    final MeDataManager presenter;
    final HomepageCallback callback;

    MeConfigListener(MeDataManager presenter, HomepageCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        final JSONObject json = (JSONObject) response;
        // Finish is posted to the main thread before the response is parsed, so an empty data
        // field still ends loading.
        if (callback != null) {
            presenter.notifyHomepageCallback(callback);
        }
        // 刷新基本信息成功，记录最后一次刷新时间
        presenter.lastRefreshTime = System.currentTimeMillis();
        String data = json.optString("data");
        // An empty or missing "data" field leaves the stored versions unchanged, though the
        // refresh time was already updated.
        if (!TextUtils.isEmpty(data)) {
            MePagerVersion cmsVersion = MeDataManager.parseVersion(data);
            // Saving the versions happens on a separate thread, so the response callback does not
            // wait for storage.
            presenter.new BlockLoaderThread(cmsVersion).start();
        }
    }
}
