/*
 * Runs whenever the experience hint dialog goes away, by any path, and stores the shown-in-home
 * flag so that onActivityAttached stops requesting the experience status from then on.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.content.DialogInterface;

import com.galrarel.qianbao.im.utils.sharedpreference.ExperienceSharedPreferences;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    final HomepageFragment fragment;

    DialogDismissListener(HomepageFragment theFragment) {
        fragment = theFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ExperienceSharedPreferences.saveExperienceShowInHome(fragment.mContext, true);
    }

}
