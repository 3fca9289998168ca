/*
 * Shows an animated progress dialog while a payment runs; it cannot be dismissed by the back key
 * or by touching outside. getInstance lazily creates one static instance and then keeps returning
 * it.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.CustomDialogFragment;

public class PayingDialog extends CustomDialogFragment {

    private static PayingDialog instance;

    public static PayingDialog getInstance() {
        if (instance == null) {
            instance = new PayingDialog();
        }
        return instance;
    }

    @Override
    protected void modifyDialogProperty(@NonNull Dialog dialog) {
        // With cancelable off, outside touch off, and PayingDialogKeyListener swallowing the back
        // key, the dialog has to be dismissed by code.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new PayingDialogKeyListener(this));
    }

    @Override
    protected int getRootViewLayoutId()
    {
        return R.layout.paying_dialogfragment;
    }

    @Override
    protected void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState)
    {
        ImageView animImage = (ImageView) rootView.findViewById(R.id.paying_anim_img);
        animImage.setImageResource(R.drawable.payment_frame_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) animImage.getDrawable();
        // Starts the frame animation from payment_frame_anim; the cast requires that drawable to
        // be an AnimationDrawable.
        animationDrawable.start();
    }

    @Override
    protected void initDialogWindowLayout(@NonNull Window window, int screenWidth, int screenHeight)
    {
        // The width is 550/720 of the screen and the height keeps a 550:370 ratio; on a 1080 px
        // screen this gives 825 by 555 px.
        int dialogWidth = screenWidth * 550 / 720;
        window.setLayout(dialogWidth, dialogWidth * 370 / 550);
        window.setGravity(Gravity.CENTER);
    }
}
