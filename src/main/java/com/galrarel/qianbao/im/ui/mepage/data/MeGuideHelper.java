/*
 * Shows the "me" page first-use guide once and hides guide views when tabs switch. The host is
 * held through a WeakReference, so each method first reads it and copes with it having been
 * collected. A flag in the default SharedPreferences records that the guide has been shown.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.views.guideview.GuideView;

import java.lang.ref.WeakReference;

public final class MeGuideHelper {

    /**
     * Weak so the helper does not keep the host alive; get() may return null at any call.
     */
    private WeakReference<MeGuideHost> _userFileSettingsListener;

    public MeGuideHelper(@NonNull MeGuideHost listener) {
        this._userFileSettingsListener = new WeakReference<>(listener);
    }

    public final void showGuideOnce() {
        MeGuideHost listener = _userFileSettingsListener.get();
        if (null == listener) {
            return;
        }
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(QianbaoApplication.getInstance());
        // The flag defaults to true, so the guide shows on the first call. commit() writes false
        // synchronously, so later calls skip it.
        if (sp.getBoolean("me_guide", true)) {
            listener.getFirstGuideView().show();
            sp.edit().putBoolean("me_guide", false).commit();
        }
    }

    /**
     * Null guide views are skipped.
     */
    private static void hideGuideView(GuideView guide, boolean handled) {
        if (null != guide && handled) {
            guide.hide();
        }
    }

    /**
     * Returns handled unchanged. When it is true and the host is alive, flags 1 and 3 hide the
     * first guide view, flags 2 and 4 hide the second, and any other flag hides nothing.
     */
    public final boolean hideGuideForTab(boolean handled, int switchTabFlag) {
        MeGuideHost listener = _userFileSettingsListener.get();
        if (handled) {
            if (null != listener) {
                switch (switchTabFlag) {
                    case 1:
                    case 3:
                        hideGuideView(listener.getFirstGuideView(), handled);
                        break;
                    case 2:
                    case 4:
                        hideGuideView(listener.getSecondGuideView(), handled);
                        break;
                }
            }
            return true;
        }
        return false;
    }
}
