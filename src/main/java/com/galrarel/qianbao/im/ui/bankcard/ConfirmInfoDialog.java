/*
 * Two-button confirm dialog that shows a message. Sure runs the optional OnSureListener and cancel
 * runs nothing. Both buttons then dismiss only while dismissOnClick is true, which the constructor
 * sets and no method here changes.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galrarel.qianbao.R;

public final class ConfirmInfoDialog extends Dialog {
    /**
     * May stay null; the sure handler checks for null before calling it.
     */
    OnSureListener onSureListener;
    boolean dismissOnClick;
    private TextView messageView;

    public interface OnSureListener {
        void onSure();
    }

    public ConfirmInfoDialog(Context context) {
        super(context, R.style.BankListDialog);
        this.dismissOnClick = true;
        setContentView(R.layout.confirm_info_dialog_layout);
        this.messageView = (TextView) findViewById(R.id.confirm_info);
        findViewById(R.id.btn_sure).setOnClickListener(new ConfirmInfoSureClickListener(this));
        findViewById(R.id.btn_cancel).setOnClickListener(new ConfirmInfoCancelClickListener(this));
    }

    public final void setMessage(CharSequence message) {
        this.messageView.setText(message);
    }

    public final void setOnSureListener(OnSureListener listener) {
        this.onSureListener = listener;
    }
}
