// Stand-in for the GridPasswordView widget (com.jungly.gridpasswordview).
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A row for a fixed-length code: when all digits are in, the listener gets the code. */
public class GridPasswordView extends LinearLayout {

    /** Told the whole code once it is entered. */
    public interface OnPasswordChangedListener {
        /**
         * The library's listener also has onTextChanged, called on each edit; this stub has only
         * onInputFinish, fired when six characters are in.
         */
        void onInputFinish(String password);
    }

    /**
     * The length is fixed at six and all XML attributes are ignored, where the library reads its
     * length and styling from attributes.
     */
    private static final int LENGTH = 6;
    private final EditText input;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) { this(context, null); }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(LENGTH) });
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setLetterSpacing(1f);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == LENGTH && listener != null) listener.onInputFinish(s.toString());
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) { this.listener = listener; }

    /** Sets the kind of input. */
    public void setPasswordType(PasswordType type) {
        switch (type) {
            case NUMBER: input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD); break;
            case TEXT: input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); break;
            case TEXTVISIBLE: input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); break;
            default: input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD); break;
        }
    }

    /** Clears the code. */
    public void clearPassword() { input.setText(""); }

    /** Focuses the input and shows the keyboard. */
    public void forceInputViewGetFocus() {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public String getPassWord() { return input.getText().toString(); }
}
