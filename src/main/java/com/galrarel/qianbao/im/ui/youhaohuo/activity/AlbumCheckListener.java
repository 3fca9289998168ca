/*
 * Handles taps in the album picker of PhotoShopAlbumActivity as a single-choice toggle. Tapping
 * the checked album clears the choice, and tapping another album moves the choice to it. The
 * confirm button is enabled only while a non-empty path is chosen.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.text.TextUtils;

import com.galrarel.qianbao.im.ui.youhaohuo.adapter.AlbumAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.model.AlbumInfo;

final class AlbumCheckListener implements AlbumAdapter.OnAlbumItemClickListener {

    final PhotoShopAlbumActivity activity;

    AlbumCheckListener(PhotoShopAlbumActivity _this) {
        this.activity = _this;
    }

    @Override
    public final void onItemClick(int position) {
        final AlbumInfo info = activity.albumList.get(position);
        if (info.isChecked()) {
            activity.selectedPath = null;
            activity.clearChecks();
        } else {
            // Checks are cleared before the new check is set, so the reset cannot undo the check
            // made by this tap.
            activity.clearChecks();
            activity.selectedPath = info.getPath();
            activity.albumList.get(position).setChecked(true);
        }
        activity.albumAdapter.notifyDataSetChanged();
        // isEmpty is true for both null and an empty path, so choosing an album whose path is
        // empty still leaves confirm disabled.
        if (TextUtils.isEmpty(activity.selectedPath)) {
            activity.confirmButton.setEnabled(false);
        } else {
            activity.confirmButton.setEnabled(true);
        }
    }
}
