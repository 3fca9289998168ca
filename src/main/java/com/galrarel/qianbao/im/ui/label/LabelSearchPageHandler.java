/*
 * Handler that runs the delayed label search posted by LabelSearchTextWatcher. A message with what
 * 2 and the keyword in obj empties the flow results and redraws them, then asks the activity to
 * request that keyword. Other codes are ignored.
 */
package com.galrarel.qianbao.im.ui.label;

import android.os.Handler;
import android.os.Message;

/**
 * 搜索处理
 */
final class LabelSearchPageHandler extends Handler {

    final LabelSearchActivity activity;

    LabelSearchPageHandler(LabelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 2) {
            activity.searchAdapter.clear();
            activity.searchFlow.notifyDataChange();

            String keyword = (String) msg.obj;
            activity.requestLabelSearch(keyword);
        }
    }

}
