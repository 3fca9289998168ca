/*
 * When run, asks the InputMethodManager to show the soft keyboard for SearchActivity's searchEdit,
 * with no flags.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {

    final SearchActivity activity;

    ShowKeyboardRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.searchEdit, 0);
    }

}
