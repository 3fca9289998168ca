/*
 * Handles a tap on the search button of the merchant search screen. It empties the shown list and
 * reads the typed keyword. If the keyword is not blank, it resets paging to the first page, starts
 * a merchant load through the activity and hides the soft keyboard.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class KeywordSearchClickListener implements View.OnClickListener {
    final SearchMerchantActivity activity;

    KeywordSearchClickListener(SearchMerchantActivity searchMerchantActivity) {
        this.activity = searchMerchantActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The list is cleared before the keyword check, so a blank search still leaves the screen
        // with an empty list.
        this.activity.merchants.clear();
        this.activity.adapter.notifyDataSetChanged();
        this.activity.keyword = this.activity.mSearchEt.getText().toString();
        if (TextUtils.isEmpty(this.activity.keyword.trim())) {
            ShowUtils.showToast("请输入商户名称关键字");
            return;
        }
        // Page 0 marks a fresh search; SearchDataCallback reads it to tell "no data" from "no more
        // data".
        this.activity.page = 0;
        SearchMerchantActivity.loadMerchants(this.activity);
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.mSearchEt.getWindowToken(), 0);
    }
}
