/*
 * Ties the vcard search field's focus to its cancel button. The button is enabled only while the
 * field has focus, and losing focus hides the soft keyboard.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class VcardSearchFocusListener implements View.OnFocusChangeListener {
    final ChatVcardListActivity activity;
    VcardSearchFocusListener(ChatVcardListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.cancelButton.setEnabled(hasFocus);
        if(!hasFocus) {
            InputMethodManager imm =  (InputMethodManager)activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // The search field's window token tells the input method which window's keyboard to
            // close.
            imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        }
    }
}
