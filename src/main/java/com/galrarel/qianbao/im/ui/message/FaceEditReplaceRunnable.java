/*
 * Swaps a range of a FaceEditText's editable for new text, reapplies it to the field and places
 * the cursor.
 */
package com.galrarel.qianbao.im.ui.message;

final class FaceEditReplaceRunnable implements Runnable {
    final FaceEditText.FaceEditReplaceInfo owner;
    final CharSequence text;
    FaceEditReplaceRunnable(FaceEditText.FaceEditReplaceInfo owner, CharSequence text) {
        this.owner = owner;
        this.text = text;
    }
    @Override
    public void run() {
        owner.editText.editable.replace(
                owner.start, owner.end, text);
        owner.editText.setText(owner.editText.editable);
        // The cursor goes after owner.text, clamped to the editable's length. For example, start 3
        // with a 4-char owner.text gives 7, or 5 if the editable is only 5 long.
        int newCursor = owner.start + owner.text.length();
        if (owner.editText.editable.length() >= newCursor) {
            owner.editText.setSelection(newCursor);
        } else {
            owner.editText.setSelection(owner.editText.editable.length());
        }
    }
}
