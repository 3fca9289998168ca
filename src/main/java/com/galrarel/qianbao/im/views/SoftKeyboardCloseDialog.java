package com.galrarel.qianbao.im.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A dialog that, when asked to, closes the soft keyboard as it goes away, so the keyboard opened
 * for an input inside it doesn't stay on the screen below.
 */
public class SoftKeyboardCloseDialog extends Dialog {

    private boolean needCloseInput;

    public SoftKeyboardCloseDialog(Context context) {
        super(context);
    }

    public SoftKeyboardCloseDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setNeedCloseInput(boolean needCloseInput) {
        this.needCloseInput = needCloseInput;
    }

    @Override
    public void dismiss() {
        if (needCloseInput) {
            View focus = getCurrentFocus();
            if (focus == null && getWindow() != null) {
                focus = getWindow().getDecorView();
            }
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        super.dismiss();
    }
}
