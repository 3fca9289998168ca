package com.galrarel.qianbao.im.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog fragment whose content is the layout {@link #getRootViewLayoutId()}: subclasses fill in
 * the view in {@link #createRootView}, set the dialog's behaviour (cancelable, keys) in
 * {@link #modifyDialogProperty} and may size the window in {@link #initDialogWindowLayout}.
 */
public abstract class CustomDialogFragment extends DialogFragment {

    protected abstract void modifyDialogProperty(@NonNull Dialog dialog);

    protected abstract int getRootViewLayoutId();

    protected abstract void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState);

    /** Centred, 85% of the screen wide, as high as the content; subclasses may change it. */
    protected void initDialogWindowLayout(@NonNull Window window, int screenWidth, int screenHeight) {
        window.setGravity(Gravity.CENTER);
        window.setLayout(screenWidth * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        modifyDialogProperty(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getRootViewLayoutId(), container, false);
        createRootView(rootView, savedInstanceState);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            initDialogWindowLayout(dialog.getWindow(), metrics.widthPixels, metrics.heightPixels);
        }
    }

    /** Shows the dialog even after the host's state was saved (the transaction may then be lost). */
    public void showAllowingStateLoss(android.support.v4.app.FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
