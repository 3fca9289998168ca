/*
 * RelativeLayout that keeps its own checked flag and adds state_checked to its drawable state
 * while the flag is set, so state-list drawables on it can show the checked look.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * 可勾选的RelativeLayout，选中时合并checked状态.
 * 
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    /* The checked drawable state. */
    private static final int[] CHECKED_STATE = { android.R.attr.state_checked };
    /* Whether the layout is checked. */
    private boolean checked = false;

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean flag) {
        // Only a real change refreshes the drawable state, so repeated calls with the same value
        // do nothing.
        if (flag != checked) {
            checked = flag;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for the single checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }
}
