package com.galrarel.qianbao.im.ui.o2o;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class NearByEditorActionListener implements TextView.OnEditorActionListener {

    final AspectantNearByStoreActivity activity;

    NearByEditorActionListener(AspectantNearByStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            AspectantNearByStoreActivity.searchIfNotBlank(activity, v.getText().toString());
            return true;
        }
        return false;
    }
}
