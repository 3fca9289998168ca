package com.galrarel.qianbao.im.ui.o2o;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typing shows the clear button and asks for store names matching the text; an empty box shows
 * the search history again.
 */
final class NearByStoreSearchWatcher implements TextWatcher {

    final AspectantNearByStoreActivity activity;

    NearByStoreSearchWatcher(AspectantNearByStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = s.toString();
        activity.searchHandler.removeMessages(0);
        if (TextUtils.isEmpty(text)) {
            activity.clearButton.setVisibility(View.GONE);
            activity.keywords.clear();
            activity.recyclerView.setAdapter(activity.suggestionAdapter);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.recyclerView.setAdapter(activity.keywordAdapter);
            // A short delay so that only the last of quick keystrokes asks the server.
            Message msg = activity.searchHandler.obtainMessage(0, text);
            activity.searchHandler.sendMessageDelayed(msg, 300);
        }
    }
}
