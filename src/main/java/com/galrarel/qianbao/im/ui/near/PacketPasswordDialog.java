/*
 * Builds and shows the payment password prompt for buying a gift packet, then passes the resulting
 * trade number to a PasswordCallback. showPasswordDialog inflates the custom view and shows the
 * price according to pay type. It attaches ClearErrorWatcher to the password field and
 * PayPasswordClickListener to the buttons, then shows the dialog and raises the keyboard. The
 * helper listeners read the package-visible dialog and errorText fields, which stay null until
 * showPasswordDialog has run.
 */
package com.galrarel.qianbao.im.ui.near;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.near.PacketItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 支付密码输入弹窗
 *
 */
public final class PacketPasswordDialog {

    /**
     * Null until showPasswordDialog runs; each call replaces it with a new prompt.
     */
    MyPromptDialog dialog = null;
    TextView errorText;

    /**
     * Optional; PacketOrderResponseListener checks it for null before reporting the trade number.
     */
    private PasswordCallback callback;
    DialogInterface.OnCancelListener cancelListener = new DismissCancelListener(this);
    
    interface PasswordCallback{
        void onPasswordEntered(String noteNum);
    }
    


    public final PasswordCallback getCallback() {
        return callback;
    }

	public final void setCallback(PasswordCallback callback) {
		this.callback = callback;
	}
	

	public final void showPasswordDialog(final BaseActivity activity,
			final PacketItem packetItem, final String qbUserId,
			final String noteContent) {
		View customView = LayoutInflater.from(activity).inflate(
				R.layout.confirm_packet_order_trade_pwd, null);
		final EditText pwdEditText = (EditText) customView
				.findViewById(R.id.pwd_et);
		TextView amountView = (TextView) customView
				.findViewById(R.id.tv_buyer_hint);
		ImageView payTypeImage = (ImageView) customView
				.findViewById(R.id.payType);
		// Pay type 2 shows the RMB amount after a yuan sign and hides the icon; every other type
		// shows the icon and the plain formatted amount.
		if (packetItem.getPayType() == 2) {
			payTypeImage.setVisibility(View.GONE);
			amountView.setText("¥" + packetItem.getFormatRMBAmount());
		} else { // 保全账号
			payTypeImage.setVisibility(View.VISIBLE);
			payTypeImage.setImageResource(R.drawable.icon_payment_baoquan);
			amountView.setText(packetItem.getFormatAmount());
		}

		pwdEditText.addTextChangedListener(new ClearErrorWatcher(this));
		// Set after the watcher is attached but before the dialog is shown, so it is in place by
		// the time the user can type or press confirm.
		errorText = (TextView) customView.findViewById(R.id.error_message);

		dialog = new MyPromptDialog(activity);
		dialog.setButtonVisiableModel(3);
		dialog.hideTitleLayout();
		dialog.setConfirmButtonText("确认");
		dialog.setCancelButtonText(R.string.cannel_btn);
		dialog.setCustomView(customView);
		dialog.setNeedCloseInput();
		dialog.setNeedDismissDialog(false);
		dialog.setCanceledOnTouchOutside(false);
		// Cancelling, for instance with the back key, is routed through DismissCancelListener to
		// dismissDialog.
		dialog.setOnCancelListener(cancelListener);
		dialog.setClickListener(new PayPasswordClickListener(this,
				pwdEditText, activity, packetItem, qbUserId, noteContent));
		dialog.showDialog();

		ShowUtils.showSoftInput(pwdEditText);
	}


	public final void dismissDialog() {
        if( dialog != null ) dialog.dismissDialog();
    }
}
