/*
 * Button handler for the payment password prompt. Confirm trims and checks the password and shows
 * an inline error when it is empty or invalid. Otherwise it encrypts the password with the value
 * from UserShareedpreference.getScryptName and posts the user id, packet id, encrypted password
 * and note to the gift trade endpoint. The reply goes to PacketOrderResponseListener or
 * PacketOrderErrorListener, and cancel and the back key close the prompt.
 */
package com.galrarel.qianbao.im.ui.near;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.near.PacketItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class PayPasswordClickListener implements MyPromptDialog.ClickListener {

    final PacketPasswordDialog owner;
    final EditText passwordInput;
    final BaseActivity activity;
    final PacketItem packetItem;
    final String qbUserId;
    final String noteContent;

    PayPasswordClickListener(PacketPasswordDialog owner,
            EditText passwordInput, BaseActivity activity,
			PacketItem packetItem, String qbUserId, String noteContent) {
        this.owner = owner;
        this.passwordInput = passwordInput;
        this.activity = activity;
        this.packetItem = packetItem;
        this.qbUserId = qbUserId;
        this.noteContent = noteContent;
    }

    @Override
    public final void confirmButtonClick(View view) {
    	// Leading and trailing spaces are dropped, so a password made only of spaces counts as
    	// empty.
    	String password = passwordInput.getText().toString().trim();
    	if (TextUtils.isEmpty(password)) {
    		owner.errorText.setVisibility(View.VISIBLE);
    		owner.errorText.setText("请输入交易密码");
    	} else if (!CheckUtil.verifyPayPwd(password)) {
    		passwordInput.requestFocus();
    		owner.errorText.setVisibility(View.VISIBLE);
    		owner.errorText.setText(R.string.password_invalid);
    	} else {
    		// Hidden before the request, so an earlier message does not stay up while the waiting
    		// dialog shows.
    		owner.errorText.setVisibility(View.GONE);
            activity.showWaitingDialog();
            String  newPassword = Utils.getEncryptValue(password,
    				UserShareedpreference.getScryptName(QianbaoApplication.getInstance()));
            JSONObject params = new JSONObject();
    		// A JSONException is only printed, so the request below is still sent with whatever
    		// fields were added before the failure.
    		try {
    			params.put("qbUserId", qbUserId);
    			params.put("giftPackageId", packetItem.getId());
    			params.put("tradePassWord", newPassword);
    			params.put("noteContent", noteContent);
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		// Both reply listeners hide the waiting dialog shown above.
    		activity.getDataFromServer(ServerUrl.URL_INTEREST_TRADE_MYSENDOP, params,
                    QBStringDataModel.class, new PacketOrderResponseListener(owner, activity), new PacketOrderErrorListener(owner, activity));
    		// The keyboard is hidden right after the request is queued, not when the request
    		// completes.
    		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
    	}
    }

    @Override
    public final void cancelButtonClick(View view) {
        // Closes the prompt directly and again through owner.dismissDialog, which checks the same
        // field for null; this line relies on showPasswordDialog having set owner.dialog.
        owner.dialog.dismissDialog();
        owner.dismissDialog();
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
        owner.dismissDialog();
    }
}
