/*
 * Toggles the emoji panel of SnsCommentActivity against the soft keyboard. With the keyboard
 * hidden, the button flips the panel between shown and hidden. With the keyboard up, it marks the
 * button selected and hides the keyboard. KeyboardResizeListener then shows the panel on its next
 * measure pass because the button is selected.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class EmojiToggleClickListener implements View.OnClickListener {
    final SnsCommentActivity activity;

    EmojiToggleClickListener(SnsCommentActivity snsCommentActivity) {
        this.activity = snsCommentActivity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The grid is set up and the input panel reset before visibility is decided.
        SnsCommentActivity.initFaceGrid(this.activity);
        SnsCommentActivity.resetInputPanel(this.activity);
        if (this.activity.resizeLayout.isKeyboardHidden()) {
            if (this.activity.faceRootView.getVisibility() == 8) {
                this.activity.faceButton.setSelected(true);
                this.activity.faceRootView.setVisibility(View.VISIBLE);
            } else {
                this.activity.faceButton.setSelected(false);
                SnsCommentActivity.hideFacePanel(this.activity);
            }
        } else {
            this.activity.faceButton.setSelected(true);
            this.activity.hideKeyboard();
        }
        // Focus returns to the text box in every branch.
        this.activity.editText.requestFocus();
    }
}
