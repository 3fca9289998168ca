/*
 * Dialog for typing a live-room message, with a checkbox that switches between two message kinds
 * that differ in hint and length limit. Text is sent through OnSendListener, with type 1 when the
 * box is checked and 0 otherwise, by Enter or by the confirm button. While the dialog is shown, a
 * global-layout listener watches the soft keyboard and dismisses the dialog once it closes.
 * setListener must be called before show(), because show, dismiss and sending call the listener
 * without a null check.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;

public final class LiveInputDialog extends Dialog implements View.OnClickListener, View.OnKeyListener,
        ViewTreeObserver.OnGlobalLayoutListener, CompoundButton.OnCheckedChangeListener {

    private EditText input;
    private CheckBox typeCheck;

    private OnSendListener listener;

    /**
     * Last measured gap between the root view's bottom and the visible frame; it is positive while
     * the keyboard covers part of the window.
     */
    private int keyboardHeight = 0;

    public LiveInputDialog(Context context) {
        super(context, R.style.live_input_dialog);
        setContentView(R.layout.dialog_live_input);

        input = (EditText) findViewById(R.id.live_message_input);
        typeCheck = (CheckBox) findViewById(R.id.live_message_type);

        // Applies the hint and length limit for the checkbox's initial state before the change
        // listener is registered; the button argument is unused, so null is accepted.
        onCheckedChanged(null, typeCheck.isChecked());
        typeCheck.setOnCheckedChangeListener(this);

        findViewById(R.id.live_message_root).setOnClickListener(this);
        findViewById(R.id.live_message_confirm).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.live_message_root)).setOnClickListener(this);

        input.setOnKeyListener(this);
    }

    public final void applyBulletMode(boolean bulletMode) {
        if (bulletMode) {
            // If the box was checked, this triggers onCheckedChanged, and the lines below then
            // override its result with the bullet-mode hint and a 70-character limit.
            typeCheck.setChecked(false);
            typeCheck.setEnabled(false);
            typeCheck.setVisibility(View.GONE);

            input.setText("");
            input.setHint("说点什么吧");
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
        } else {
            typeCheck.setEnabled(true);
            typeCheck.setVisibility(View.VISIBLE);
        }
    }

    public final void setListener(OnSendListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The text is cleared on every switch, so text typed under the 70-character limit is not
        // carried into the 20-character mode.
        input.setText("");
        input.setHint(isChecked ? "发送弹幕,100Q豆/条" : "想对主播说些什么");
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(isChecked ? 20 : 70)});
    }

    @Override
    public final void onGlobalLayout() {
        final Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        final int d = getWindow().getDecorView().getRootView().getHeight() - r.bottom;

        // Example: a root height of 1920 with a visible bottom of 1100 gives 820, so the keyboard
        // is up; a later pass with bottom 1920 gives 0 after 820, so the dialog closes.
        if (d <= 0 && keyboardHeight > 0) {
            // 键盘收回
            dismiss();
        }
        keyboardHeight = d;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;

        // Only the release of Enter sends; the key press itself and every other key return false
        // and reach the field's normal handling.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    post();
                    handled = true;
                    break;
                default:
                    break;
            }
        }

        return handled;
    }

    private void post() {
        final String content = input.getText().toString().trim();
        final int len = content.length();
        if (len > 0) {
            final int type = typeCheck.isChecked() ? 1 : 0;

            listener.onSend(type, content);
        } else {
            ShowUtils.showToast("输入不能为空!");
        }
        input.setText("");
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.live_message_root:
                dismiss();
                break;
            case R.id.live_message_confirm:
                post();
                break;
        }
    }

    @Override
    public final void show() {
        // Reset so that the first layout pass, before the keyboard has opened, cannot be mistaken
        // for the keyboard closing.
        keyboardHeight = 0;
        super.show();
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        ShowUtils.showSoftInput(input);
        listener.onVisibilityChanged(true);
    }

    @Override
    public final void dismiss() {
        ShowUtils.hideSoftInput(getOwnerActivity());
        // The layout listener is removed before the window goes away, so layout passes caused by
        // the closing keyboard do not call dismiss again.
        getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        super.dismiss();
        listener.onVisibilityChanged(false);
    }

    public interface OnSendListener {
        public void onSend(int type, String text);

        public void onVisibilityChanged(boolean show);
    }
}
