/*
 * Applies a search type chosen in the type popup. It updates the activity's current type, label
 * and hint, then either queues a suggestion request for the existing keyword (goods, stuff) or
 * cancels keyword work and clears the lists (store).
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;

import com.galrarel.qianbao.R;

final class SearchTypeChangeListener implements TypeSelectPopup.OnTypeSelectedListener {

    final MicroBusinessSearchActivity activity;

    SearchTypeChangeListener(MicroBusinessSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTypeSelected(MicroBusinessSearchActivity.SearchType newType) {
        // Stored before the switch, so SearchTextWatcher and the suggestion handler already see
        // the new type; the assignments inside each case set the same value again.
        activity.searchType = newType;
        String keyword = null;
        Editable input = activity.searchEdit.getEditableText();
        if (input != null) {
            keyword = input.toString();
        }
        switch (activity.searchType) {
            case GOODS:
                activity.searchType = MicroBusinessSearchActivity.SearchType.GOODS;
                activity.searchTypeText.setText(R.string.goods);
                // The goods hint is the default search text, and it is set only when that text is
                // nonempty.
                if (!TextUtils.isEmpty(activity.defaultSearch))
                    activity.searchEdit.setHint(activity.defaultSearch);
                // 如果已有关键字，延迟发送关键字消息重新获取
                if (!TextUtils.isEmpty(keyword)) {
                    activity.showHistoryList();
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = keyword;
                    // Uses the same message 0 and 500 ms delay as SearchTextWatcher, so the
                    // handler treats it like a typed keyword.
                    activity.suggestionHandler.sendMessageDelayed(msg, 500L);
                }
                break;
            case STORE:
                activity.searchType = MicroBusinessSearchActivity.SearchType.STORE;
                activity.searchTypeText.setText(R.string.shop);
                // Store and stuff switch to the generic hint only when a default search exists;
                // otherwise the current hint is kept.
                if (!TextUtils.isEmpty(activity.defaultSearch))
                    activity.searchEdit.setHint(R.string.plz_enter_search_keywords);
                // 如果存在关键字的话，需要取消跟关键字相关的请求，并清空列表
                if (!TextUtils.isEmpty(keyword)) {
                    // Store search uses no suggestions, so pending suggestion requests and
                    // messages are dropped and the goods and history lists are emptied.
                    activity.cancelRequest(MicroBusinessSearchActivity.requestTag);
                    activity.suggestionHandler.removeMessages(0);
                    MicroBusinessSearchActivity.clearGoodsList(activity, activity.goodsData);
                    activity.showGoodsList();
                    activity.historyList.clear();
                }
                break;
            case STUFF:
                activity.searchType = MicroBusinessSearchActivity.SearchType.STUFF;
                activity.searchTypeText.setText("我有好物");
                if (!TextUtils.isEmpty(activity.defaultSearch))
                    activity.searchEdit.setHint(R.string.plz_enter_search_keywords);
                // 如果已有关键字，延迟发送关键字消息重新获取
                if (!TextUtils.isEmpty(keyword)) {
                    activity.showHistoryList();
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = keyword;
                    activity.suggestionHandler.sendMessageDelayed(msg, 500L);
                }
                break;
        }
    }

}
