/*
 * Store-block notice dialog. Its layout has a confirm button that cancels it. Back cancels it but
 * touches outside do not, and its window is centred at 51/60 of the screen width.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.CustomDialogFragment;

public class StoreBlockDialogFragment extends CustomDialogFragment {

    @Override
    protected int getRootViewLayoutId() {
        return R.layout.store_block_dialogfragment;
    }

    @Override
    protected void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        // The click listener holds this fragment and looks the dialog up only at click time.
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(new DialogCancelClickListener(this));
    }

    @Override
    protected void modifyDialogProperty(@NonNull Dialog dialog) {
        // Back cancels the dialog through StoreBlockDialogKeyListener, but touches outside it do not.
        dialog.setCancelable(true);
        // 设置Dialog之外的遮罩的属性：是否可点击
        dialog.setCanceledOnTouchOutside(false);
        // The key listener consumes every key, so back works only through its explicit cancel.
        dialog.setOnKeyListener(new StoreBlockDialogKeyListener(this));
    }
    
    @Override
    protected void initDialogWindowLayout(@NonNull Window dialogWindow, int screenWidth, int screenHeight) {
        // Example: a 1080-pixel-wide screen gives 1080 * 51 / 60 = 918 pixels. Multiplying first
        // keeps integer truncation to the final division. The height wraps the content.
        dialogWindow.setLayout(screenWidth * 51 / 60, LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
    }
}
