/*
 * Shows a warning dialog that stays open when the user touches outside it, with a logo whose
 * drawable id comes in through newInstance's arguments. onCreateDialog attaches a DismissListener,
 * which passes dismissal on to whatever DismissCallback the host has set. initDialogWindowLayout
 * fixes the dialog width. onResume then uses that width to place a bottom view one width to the
 * left, and starts a falling, tilting animation of a strip view. RebateHeaderAnimListener receives
 * the fall distance.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.CustomDialogFragment;

import java.lang.ref.WeakReference;

public class OuterNetWarningDialog extends CustomDialogFragment {

    int dialogWidth;
    View scripView, shadowView, bottomAnimView;

    public static OuterNetWarningDialog newInstance(int drawableId) {
        OuterNetWarningDialog dialogFragment = new OuterNetWarningDialog();
        Bundle bundle = new Bundle();
        // createRootView reads the same key back; fragment arguments survive recreation, unlike
        // plain fields.
        bundle.putInt("outer_net_drawable_key", drawableId);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // dismissListener is a field initialised when the fragment is constructed, so it is
        // already set by the time this runs.
        dialog.setOnDismissListener(dismissListener);
        return dialog;
    }

    @Override
    protected void modifyDialogProperty(@NonNull Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.windowAnimations = R.style.outNetDialogAnim;
            }
        }
    }

    @Override
    protected void initDialogWindowLayout(@NonNull Window window, int x, int y) {
        // Width is the x passed in minus 80dp. For example, x = 1080 px at density 3 gives 1080 -
        // 240 = 840 px. onResume reads dialogWidth, so it is still 0 there if this has not run.
        final int linePadding = Utils.dpToPixel(getActivity(), 80);
        dialogWidth = x - linePadding;
        window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getRootViewLayoutId() {
        return R.layout.outernet_warning_dialog;
    }

    @Override
    protected void createRootView(@NonNull View view, Bundle savedInstanceState) {
        ImageView logoView = (ImageView) view
                .findViewById(R.id.out_net_logo_img);
        int resId = getArguments().getInt("outer_net_drawable_key");
        // A missing argument reads as 0, in which case the layout's own image is kept.
        if (resId > 0)
            logoView.setImageResource(resId);
        scripView = view.findViewById(R.id.scrip_view);
        shadowView = view.findViewById(R.id.shadow_view);
        bottomAnimView = view.findViewById(R.id.bottom_anim_view);
    }

    private DialogInterface.OnDismissListener dismissListener = new DismissListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // Shifts the bottom view one dialog width to the left of its laid-out position before it
        // becomes visible.
        bottomAnimView.setTranslationX(-dialogWidth);
        bottomAnimView.setVisibility(View.VISIBLE);

        // getDimension returns pixels, and 3 px more is added. The strip moves down from 0 to that
        // distance while rotating from 355 to 325 degrees over 600 ms, speeding up as it goes.
        final float fallDistance = getResources().getDimension(R.dimen.out_net_falling_distance) + 3;
        PropertyValuesHolder propertyY = PropertyValuesHolder.ofFloat("translationY", 0, fallDistance);
        PropertyValuesHolder propertyX = PropertyValuesHolder.ofFloat("rotation", 355, 325);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(scripView, propertyY, propertyX);
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateInterpolator(1));
        animator.start();
        animator.addListener(new RebateHeaderAnimListener(this, fallDistance));
    }

    /**
     * Set by the host and read by DismissListener; while null, dismissals are not reported.
     */
    DismissCallback dismissCallback;

    public final void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Holds the dialog only weakly, so queued messages do not keep a closed fragment alive. Any
     * message dismisses the dialog if it is still referenced and visible.
     */
    static final class DismissHandler extends Handler {
        private WeakReference<OuterNetWarningDialog> fragmentRef;

        DismissHandler(OuterNetWarningDialog dialogFragment) {
            fragmentRef = new WeakReference<>(dialogFragment);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null) {
                OuterNetWarningDialog dialogFragment = fragmentRef.get();
                if (dialogFragment != null && dialogFragment.isVisible())
                    dialogFragment.dismiss();
            }
        }
    }

    /**
     * Implemented by the host to learn that the dialog has been dismissed.
     */
    public static interface DismissCallback {
        void onDismissed();
    }
}
