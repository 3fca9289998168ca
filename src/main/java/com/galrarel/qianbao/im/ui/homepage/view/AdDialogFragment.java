/*
 * Shows a pop-up ad in a dialog fragment. The caller sets an image URL and a listener and then
 * calls show. The overridden hooks style the dialog, size its window and bind the close button and
 * the image. Clicks on those two views go through AdClickListener and CloseClickListener, which
 * read the package-visible listener field.
 */
package com.galrarel.qianbao.im.ui.homepage.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.CustomDialogFragment;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public final class AdDialogFragment extends CustomDialogFragment {

    // The dialog will not be dismissed automatically unless you set your own listener implements this interface.
    public interface AdDialogListener {
        void onAdClick();

        void onCloseClick();
    }

    /**
     * Package-visible so the two click listener classes can read it at click time; while it is
     * null, both clicks are ignored.
     */
    AdDialogListener listener;
    private String adUrl;


    public final void setListener(AdDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Only read in createRootView, so it must be set before the view is built to have any effect.
     */
    public final void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    @Override
    protected final void modifyDialogProperty(@NonNull Dialog dialog) {
        // Tapping outside the dialog does not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.live_present_dialog_animate;
    }

    @Override
    protected final void initDialogWindowLayout(@NonNull Window window, int wholeScreenWidthPixels, int wholeScreenHeightPixels) {
        // Margin.
        int width = wholeScreenWidthPixels - Utils.dpToPixel(getActivity(), 37 * 2);

        /*
         * Ad Image's width and height.
         */
        int maxHeight = 840;
        int maxWidth = 600;

        int leftAndRightPadding = 10 * 2;
        int topAndButtonPadding = 60;
        // The image part keeps the 840:600 height-to-width ratio for the chosen width, and the
        // paddings are added after conversion from dp. For a 900 px width the image part is 900 *
        // 840 / 600 = 1260 px. Multiplying before dividing keeps integer precision.
        int height = width * maxHeight / maxWidth + Utils.dpToPixel(getActivity(), leftAndRightPadding + topAndButtonPadding);

        window.setLayout(width, height);
    }

    @Override
    protected final int getRootViewLayoutId() {
        return R.layout.homepage_pop_ad_dialog;
    }

    @Override
    protected final void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {

        final ImageView closeAdButton = (ImageView) rootView.findViewById(R.id.ad_close);
        closeAdButton.setOnClickListener(new CloseClickListener(this));

        final SimpleDraweeView adContentView = (SimpleDraweeView) rootView.findViewById(R.id.ad_id);

        adContentView.setOnClickListener(new AdClickListener(this));
        // With a null or empty URL no controller is set, so the view shows only what the layout
        // gives it.
        if (!TextUtils.isEmpty(this.adUrl)) {
            adContentView.setController(FrescoImageControllerFactory.staticInstance(adUrl));
        }

    }

    @SuppressWarnings("all") // Comes from base class
    @Override
    public final int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition (FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Adding to the back stack lets Back pop the dialog. commitAllowingStateLoss still commits
        // after the activity has saved its state, although that commit can then be lost on
        // restore. It returns the back stack entry id.
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

}
