/*
 * Key listener for the search field: a backspace press on an empty field removes a selected item
 * instead of editing text.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.view.KeyEvent;
import android.view.View;

final class BackspaceKeyListener implements View.OnKeyListener {
    final CreateGroupActivity activity;

    BackspaceKeyListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (activity.searchEditText.getText().toString().length() == 0) {
                activity.removeSelectItemByBackSpaceKey();
            }
        }
        // Returning false lets the field still handle the key, so normal deletion works while text
        // is present.
        return false;
    }
}
