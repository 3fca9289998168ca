/*
 * Reformats a card number field into groups of four digits separated by spaces, keeping the cursor
 * where the user expects. beforeTextChanged snapshots the old length, the space count and whether
 * the cursor was at the end. onTextChanged copies the new text into the buffer and decides whether
 * formatting is due. afterTextChanged rebuilds the spacing, shifts the cursor and writes the text
 * back. The three callbacks share the buffer and counters, so they must run in that order for each
 * edit.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public final class BankCardNumberFormatWatcher implements TextWatcher {
    private final int groupSize;
    int beforeLength;
    int afterLength;
    boolean needsFormat;
    int selection;
    private StringBuffer buffer;
    private char[] chars;
    int spaceCount;
    boolean cursorAtEnd;
    EditText editText;

    public BankCardNumberFormatWatcher(EditText editText) {
        this.groupSize = 4;
        this.beforeLength = 0;
        this.afterLength = 0;
        this.needsFormat = false;
        this.selection = 0;
        this.buffer = new StringBuffer();
        this.spaceCount = 0;
        this.cursorAtEnd = true;
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.beforeLength = s.length();
        if (this.buffer.length() > 0) {
            this.buffer.delete(0, this.buffer.length());
        }
        this.spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                this.spaceCount++;
            }
        }
        // Decides which cursor rule afterTextChanged applies: the end rule or the mid-text rule.
        this.cursorAtEnd = this.editText.getSelectionEnd() == this.beforeLength;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.afterLength = s.length();
        this.buffer.append(s.toString());
        // Formatting is skipped when the length is unchanged or is 3 or less. The needsFormat test
        // also stops a loop: setText below re-enters these callbacks while needsFormat is still
        // true, so this resets it and the nested afterTextChanged does nothing.
        if (this.afterLength == this.beforeLength || this.afterLength <= 3 || this.needsFormat) {
            this.needsFormat = false;
        } else {
            this.needsFormat = true;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int i;
        int i2;
        if (this.needsFormat) {
            this.selection = this.editText.getSelectionEnd();
            // Strip all spaces, then insert one after every group of four digits.
            i = 0;
            while (i < this.buffer.length()) {
                if (this.buffer.charAt(i) == ' ') {
                    this.buffer.deleteCharAt(i);
                } else {
                    i++;
                }
            }
            i2 = 0;
            for (i = 0; i < this.buffer.length(); i++) {
                // Spaces go at indices 4, 9, 14 and so on, and the buffer grows as each one is
                // inserted. For example, "12345678" becomes "1234 5678" with i2 ending at 1.
                if (i == ((i2 + 1) * this.groupSize) + i2) {
                    this.buffer.insert(i, ' ');
                    i2++;
                }
            }
            // With the cursor at the end, it moves right by the number of spaces added. Typing 5
            // after "1234" gives selection 5 and one new space, so the cursor lands at 6 in "1234
            // 5". Mid-text, it moves one right only when the text grew and a space now sits just
            // before it.
            if (this.cursorAtEnd) {
                if (i2 > this.spaceCount) {
                    this.selection += i2 - this.spaceCount;
                }
            } else if (!(this.beforeLength >= this.buffer.length() || this.selection <= 1 || this.selection >= this.buffer.length() || this.buffer.charAt(this.selection - 1) != ' ')) {
                this.selection++;
            }
            this.chars = new char[this.buffer.length()];
            this.buffer.getChars(0, this.buffer.length(), this.chars, 0);
            String stringBuffer = this.buffer.toString();
            // Clamping keeps the value passed to setSelection within 0 and the new length.
            if (this.selection > stringBuffer.length()) {
                this.selection = stringBuffer.length();
            } else if (this.selection < 0) {
                this.selection = 0;
            }
            this.editText.setText(stringBuffer);
            Selection.setSelection(this.editText.getText(), this.selection);
            this.needsFormat = false;
        }
    }
}
