/*
 * Keeps the character counter of GoodsDescriptionActivity current: after each edit it reads the
 * length of descriptionEdit's text and writes it to countText in the form length/500.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.text.Editable;
import android.text.TextWatcher;

final class DescriptionTextWatcher implements TextWatcher {
    final GoodsDescriptionActivity activity;

    DescriptionTextWatcher(GoodsDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Editable editable =  this.activity.descriptionEdit.getEditableText();
        // For example, 37 characters display as "37/500"; this watcher only displays the count and
        // does not limit input.
        String showTextNum = editable.length() + "/" + 500;
        this.activity.countText.setText(showTextNum);
    }
}
