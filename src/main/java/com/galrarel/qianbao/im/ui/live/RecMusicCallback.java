/*
 * Receives the recommended-music reply for RecMusicFragment and writes directly into its
 * package-private list, adapter and pull view. Both outcomes hide the waiting dialog and stop the
 * refresh header.
 */
package com.galrarel.qianbao.im.ui.live;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.live.LiveMusicRecResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;

final class RecMusicCallback implements LiveCallback<LiveMusicRecResponse> {
    final RecMusicFragment fragment;

    RecMusicCallback(RecMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(LiveMusicRecResponse data) {
        LiveMusicRecResponse response = (LiveMusicRecResponse) data;
        fragment.hideWaitingDialog();
        fragment.listView.onRefreshComplete();
        // The list is cleared before the null check, so a reply with null data leaves it empty and
        // brings up the empty view.
        fragment.musicList.clear();
        if (response.getData() != null) {
            fragment.musicList.addAll(response.getData());
        }
        fragment.updateEmptyView();
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(VolleyError error) {
        fragment.hideWaitingDialog();
        // On error, the previous list and its visibility are left as they were.
        fragment.listView.onRefreshComplete();
        Utils.showError(fragment.getActivity(), error);
    }
}
