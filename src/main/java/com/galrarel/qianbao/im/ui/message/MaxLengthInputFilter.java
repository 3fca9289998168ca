/*
 * Caps edited text at maxLength characters and shows a toast when no room is left.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;

public final class MaxLengthInputFilter implements InputFilter {
    Context context;
    private int maxLength;

    public MaxLengthInputFilter(Context context, int maxLength) {
        this.context = context;
        this.maxLength = maxLength;
    }

    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = "";
        // Room left once the replaced range of dest is taken out.
        int maxLen = this.maxLength - (dest.length() - (dend - dstart));
        // Example: maxLength 10, a dest of 8 chars with nothing replaced, and 5 typed chars give
        // maxLen 2, so only the first 2 typed chars are kept.
        if (maxLen <= 0) {
            ShowUtils.showToast(R.string.chat_content_exceed_max_length);
            // Returning an empty string drops the whole insertion.
            return text;
        } else if (maxLen >= end - start) {
            // Null tells the framework to accept the source unchanged.
            return null;
        } else {
            return source.subSequence(start, maxLen + start);
        }
    }

    public final int getMaxLength() {
        return this.maxLength;
    }
}
