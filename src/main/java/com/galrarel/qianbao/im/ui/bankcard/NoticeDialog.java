/*
 * Single-button notice dialog with a message and a button label that callers can change. Tapping
 * the button runs the optional OnOkListener, then dismisses the dialog while dismissOnClick is
 * true, which the constructor sets.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galrarel.qianbao.R;

public final class NoticeDialog extends Dialog {
    /**
     * Null until setOnOkListener is called; NoticeOkClickListener skips the call while it is null.
     */
    OnOkListener onOkListener;
    boolean dismissOnClick;
    private TextView messageView;
    private TextView okButton;

    public interface OnOkListener {
        void onOk();
    }

    public NoticeDialog(Context context) {
        super(context, R.style.BankListDialog);
        this.dismissOnClick = true;
        setContentView(R.layout.notice_dialog_layout);
        this.messageView = (TextView) findViewById(R.id.confirm_info);
        this.okButton = (TextView) findViewById(R.id.ok);
        this.okButton.setOnClickListener(new NoticeOkClickListener(this));
    }

    public final void setMessage(CharSequence message) {
        this.messageView.setText(message);
    }

    public final void setButtonText(CharSequence text) {
        this.okButton.setText(text);
    }

    public final void setOnOkListener(OnOkListener listener) {
        this.onOkListener = listener;
    }
}
