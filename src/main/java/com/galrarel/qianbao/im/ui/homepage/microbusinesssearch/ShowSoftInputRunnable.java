/*
 * Opens the soft keyboard for the activity's search box when run, so it can be posted to run after
 * the view is ready.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Runnable implementation that asks the input method to show soft keyboard.
 *
 */
final class ShowSoftInputRunnable implements Runnable {

    final MicroBusinessSearchActivity activity;

    ShowSoftInputRunnable(MicroBusinessSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager manager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flag of 0 asks for the keyboard with no extra hint such as SHOW_IMPLICIT or
        // SHOW_FORCED.
        manager.showSoftInput(activity.searchEdit, 0);
    }

}
