package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text input that takes at most {@link #setMaxEms} characters.
 */
public class LengthLimitedInput extends EditText {

    private int maxLength;
    private boolean maxLengthSet;

    public LengthLimitedInput(Context context) {
        super(context);
    }

    public LengthLimitedInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Limits the input to this many characters. */
    @Override
    public void setMaxEms(int maxEms) {
        maxLength = maxEms;
        maxLengthSet = true;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEms)});
    }

    public int getMaxLength() {
        return maxLengthSet ? maxLength : -1;
    }
}
