package com.galrarel.qianbao.im.views;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A {@link CustomDialogFragment} that sits at the bottom of the screen across its whole width.
 */
public abstract class BottomFullWidthDialogFragment extends CustomDialogFragment {

    @Override
    protected void initDialogWindowLayout(@NonNull Window window, int screenWidth, int screenHeight) {
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
