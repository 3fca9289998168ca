/*
 * Watches the search box. For goods and stuff searches it switches between the history list and
 * delayed keyword-suggestion requests, and for every search type it toggles the clear and camera
 * buttons by whether the text is empty.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {

    final MicroBusinessSearchActivity activity;

    SearchTextWatcher(MicroBusinessSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // s is the old text here. If it was empty, the history list is shown; otherwise pending
        // suggestion work is cancelled before the new text arrives.
        if ((activity.searchType == MicroBusinessSearchActivity.SearchType.GOODS || activity.searchType == MicroBusinessSearchActivity.SearchType.STUFF)) {
            if (TextUtils.isEmpty(s)) {
                activity.showHistoryList();
            } else {
                // Cancelling both the request and any queued message 0 keeps a suggestion for
                // older text from showing after the edit.
                activity.cancelRequest(MicroBusinessSearchActivity.requestTag);
                activity.suggestionHandler.removeMessages(0);
                activity.historyList.clear();
                activity.keywordAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if ((activity.searchType == MicroBusinessSearchActivity.SearchType.GOODS || activity.searchType == MicroBusinessSearchActivity.SearchType.STUFF)) {
            // 备选的商品信息和历史搜索记录的关键字都要进行清空、隐藏，同时显示商品列表数据
            if (TextUtils.isEmpty(s)) {
                MicroBusinessSearchActivity.clearGoodsList(activity, activity.goodsData);
                activity.showGoodsList();
                activity.historyList.clear();
            } else {
                // Debounces suggestions: each change queues message 0 with the text 500 ms ahead,
                // and the next beforeTextChanged removes it. Only a pause of 500 ms lets a
                // suggestion request go through.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = s.toString();
                activity.suggestionHandler.sendMessageDelayed(msg, 500L);
            }
        }
        // 文本发生变化的时候需要清空按钮也进行隐藏，或者显示
        if (TextUtils.isEmpty(s)) {
            activity.clearButton.setVisibility(View.GONE);
            // With empty text the camera button is shown only while inputLocked is true; any text
            // always hides it.
            if (activity.inputLocked) {
                activity.cameraButton.setVisibility(View.VISIBLE);
            } else {
                activity.cameraButton.setVisibility(View.GONE);
            }
        }
        else {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.cameraButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

}
