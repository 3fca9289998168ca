/*
 * Runs a shop search when the keyboard's search action fires. It hides the soft keyboard and
 * stores the trimmed input as the activity's keyword. An empty keyword gets a warning toast;
 * otherwise the waiting dialog appears and the search starts from page 1.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.inputmethod.EditorInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class ShopSearchEditorActionListener implements TextView.OnEditorActionListener {
    final LiveChooseGoodsShopSearchActivity activity;

    ShopSearchEditorActionListener(LiveChooseGoodsShopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other editor action is ignored.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            ShowUtils.hideSoftInput(this.activity);
            (this.activity).keyword = (this.activity).searchInput.getText().toString().trim();
            // Input made only of spaces trims to empty and is rejected as well.
            if (TextUtils.isEmpty((this.activity).keyword)) {
                ShowUtils.showToast("请输入搜索关键字！");
            } else {
                (this.activity).showWaitingDialog();
                (this.activity).searchShops(1);
            }
        }

        // Returning false marks the action as not consumed, so the text view's default handling
        // still runs.
        return false;
    }
}
