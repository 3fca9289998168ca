/*
 * Password red-packet view for sent messages, with its own send template and an extra tappable
 * require view. initViews looks that view up after the parent has set up the layout, and
 * bindListener gives it a RedPacketPasswordClickListener, so bindListener must run after
 * initViews. showPasswordDialog starts a CAS login for the given url.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.redpacket.CasLoginHelper;

/**
 * 右边口令红包窗口
 * 
 */
public class ChatRedPacketPasswordRightView extends ChatRedPacketPasswordView {

	TextView requireView;

	public ChatRedPacketPasswordRightView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

	public ChatRedPacketPasswordRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
	public void initViews(Context context, View view) {
		super.initViews(context, view);
		requireView = (TextView) findViewById(R.id.chat_red_packet_require);
	}
	
	@Override
	public void bindListener() {
		super.bindListener();
		requireView.setOnClickListener(new RedPacketPasswordClickListener(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.chat_red_packet_password_right;
	}
	
	@Override
	protected int getTemplateLayoutId() {
		return R.layout.chat_red_packet_password_send_template;
	}

	protected final void showPasswordDialog(BaseActivity activity, String url) {
		CasLoginHelper helper = new CasLoginHelper(activity);
		// The callback receives both this view and the activity, and the login starts as soon as
		// the helper is configured.
		helper.setServiceUrl(url).setListener(new RedPacketPasswordLoginCallback(this, activity)).startLogin();
	}
}
