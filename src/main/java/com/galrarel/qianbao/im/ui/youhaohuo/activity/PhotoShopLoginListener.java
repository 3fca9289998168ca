/*
 * Handles the sub-project login result for PhotoShopListActivity. onPrepareLogin shows the waiting
 * dialog and the result callback hides it. On success the dialog is shown again while either the
 * menu is loaded from imageUrl (when fromUrl is set) or the photo at outputUri is uploaded. On
 * failure it shows an error toast and posts FinishRunnable, which closes the activity two seconds
 * later.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.os.Handler;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

final class PhotoShopLoginListener implements SubProjectLogin.LoginStateListener {

    final LoginCallback outer;

    PhotoShopLoginListener(LoginCallback _outer) {
        this.outer = _outer;
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin login, boolean success) {
        outer.activity.hideWaitingDialog();
        if (success) {
            outer.activity.showWaitingDialog();
            if (outer.activity.fromUrl) {
                PhotoShopListActivity.loadPhotoMenu(outer.activity, outer.activity.imageUrl);
            } else {
                try {
                    // outputUri is turned into a java.net.URI so that File can take it; a
                    // malformed string ends in the catch below.
                    PhotoShopListActivity.uploadPhoto(outer.activity, new File(
                            new URI(outer.activity.outputUri.toString())));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        } else {
            ShowUtils.showToast("访问异常，未检索到数据，请稍后再试");
            // A Handler made without a looper argument binds to the calling thread's looper, so
            // the finish runs on that thread 2000 ms later.
            new Handler().postDelayed(new FinishRunnable(this), 2000L);
        }
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin login) {
        outer.activity.showWaitingDialog();
    }
}
