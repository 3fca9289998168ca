/*
 * Hides the keyboard when a touch starts outside the text box that has focus, then passes the
 * touch on as usual.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * Screens with a text box: a touch outside the focused box puts the keyboard away.
 */
public abstract class SoftInputAutoHideActivity extends BaseActivity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, so moving or lifting the finger does nothing here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = getCurrentFocus();
            if (focused instanceof EditText) {
                Rect r = new Rect();
                focused.getGlobalVisibleRect(r);
                // getGlobalVisibleRect gives screen coordinates, which match getRawX and getRawY;
                // a touch inside the box keeps the keyboard open.
                if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                    }
                }
            }
        }
        // The touch is always passed on, so the view that was tapped still receives it.
        return super.dispatchTouchEvent(ev);
    }
}
