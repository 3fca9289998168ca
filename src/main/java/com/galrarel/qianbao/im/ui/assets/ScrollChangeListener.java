/*
 * Scroll callback that asks the activity to update its action bar alpha on every scroll change,
 * except when Utils.isMX2() returns true.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MoveDistanceScrollView;

final class ScrollChangeListener implements MoveDistanceScrollView.ScrollViewListener {
    final PersonalAssetsActivity activity;

    ScrollChangeListener(PersonalAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged(int oldl, int oldt, int x, int y) {
        // The scroll offsets are not passed on; updateActionBarAlpha takes no arguments and works
        // from the activity's own state.
        if (!Utils.isMX2()) {
            this.activity.updateActionBarAlpha();
        }
    }
}
