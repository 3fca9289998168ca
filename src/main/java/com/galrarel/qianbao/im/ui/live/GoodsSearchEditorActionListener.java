/*
 * Starts a goods search from the keyboard's search key. It hides the soft keyboard and stores the
 * trimmed input as the activity's keyword. It then loads page 1, or shows a toast instead when the
 * keyword is empty.
 */
package com.galrarel.qianbao.im.ui.live;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galrarel.qianbao.im.utils.ShowUtils;

//搜索商品：监听键盘上的搜索按钮，点击之后按关键字加载第一页商品，并非本地直接搜索！
final class GoodsSearchEditorActionListener implements TextView.OnEditorActionListener {
    final LiveGoodsSearchActivity activity;

    GoodsSearchEditorActionListener(LiveGoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ShowUtils.hideSoftInput(activity);
            activity.keyword = activity.searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(activity.keyword)) {
                ShowUtils.showToast("请输入搜索关键字！");
            } else {
                activity.loadPage(1);
            }
            // Returns false in both branches, so the editor action is never reported as handled.
            return false;
        }
        return false;
    }
}
