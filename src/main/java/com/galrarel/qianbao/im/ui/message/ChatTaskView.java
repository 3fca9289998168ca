/*
 * Shows a task card inside a chat message and opens the task detail screen when tapped. The card
 * has an icon, title, income and deposit amounts, a count and an optional baoquan line. initViews
 * finds the card's child views in chat_task. bindMessage stores the ChatTaskMsg and fills those
 * views from it. onClick reads taskId from the stored message, so a message must be bound before
 * any click. Subclasses supply the container background and the outer template layout.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatTaskMsg;
import com.galrarel.qianbao.im.ui.task.huodong.HuodongDetailActivity820;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.Qianbao3Part;
import com.galrarel.qianbao.im.utils.Utils;

public abstract class ChatTaskView extends ChatView {
	/**
	 * The card container. Subclasses set its background once super.initViews has found it.
	 */
	protected LinearLayout contentContainer4;
	
	//views
	protected RecyclingImageView iconView;
	protected TextView titleView;
	protected TextView incomeView;
	protected TextView baoquanView;
	protected TextView depositView;
	protected TextView countView;
	protected TextView sourceView;
	
	//data
	protected ChatTaskMsg taskMsg;
	
	public ChatTaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ChatTaskView(Context context, ChatMsgAdapter adapter) {
		super(context, adapter);
	}
	
	@Override
	public void initViews(Context context, View contentView) {
		super.initViews(context, contentView);
		
		contentContainer4 = (LinearLayout) findViewById(R.id.content_container);
		iconView = (RecyclingImageView) findViewById(R.id.img_icon);
		titleView = (TextView) findViewById(R.id.tv_title);
		incomeView = (TextView) findViewById(R.id.tv_text1);
		baoquanView = (TextView) findViewById(R.id.tv_text4);
		countView = (TextView) findViewById(R.id.tv_text2);
		depositView = (TextView) findViewById(R.id.tv_text3);
		sourceView = (TextView) findViewById(R.id.tv_source);
	}

	@Override
	public void bindListener() {
		super.bindListener();
	}

	@Override
	public void initData() {
		super.initData();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.chat_task;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Qianbao3Part.onEvent(activity, activity.getString(R.string.umeng_string_0003017));
		// taskMsg stays null until bindMessage has run.
		HuodongDetailActivity820.start(activity, taskMsg.taskId);
	}
	
	@Override
	protected final void bindMessage(int position, ChatMsg msg) {
		// Stored before super.bindMessage, so taskMsg already matches msg while the base binding
		// runs.
		taskMsg = (ChatTaskMsg) msg;
		super.bindMessage(position, msg);
		
		//title
		String title = taskMsg.title;
		// A null or empty title shows the unknown string instead.
		if(TextUtils.isEmpty(title)) {
			title = getResources().getString(R.string.unknow_str);
		}
		titleView.setText(title);
		
		//icon
		activity.getImageFetcher().loadImage(taskMsg.iconUrl, iconView, BitmapUtil.getDefaultBitmap());
		
		//qianbi
		setQbText(incomeView, taskMsg.income, R.string.chat_task_shouyi_qb);
		// The deposit line uses the same formatting as the income line, only with a different
		// label.
		setQbText(depositView, taskMsg.deposit, R.string.chat_task_baozj_qb);
		
		//count
		countView.setText(getResources().getString(R.string.chat_task_count, taskMsg.count));
		
		//baoquan
		if(!Utils.isNegotiated(taskMsg.baoquan)) {
			// The baoquan line is shown only when Utils.isNegotiated returns false.
			baoquanView.setText(Utils.formatBaoquan(getContext(), 
					getResources().getString(R.string.chat_task_shouyi_baoquan), taskMsg.baoquan, R.drawable.icon_baoquan1));
			baoquanView.setVisibility(View.VISIBLE);	
		}else {
			// Visibility is set in both branches, so a rebound view never keeps the state from its
			// previous message.
			baoquanView.setVisibility(View.GONE);
		}
		
		//hide the count once the value reaches the configured threshold
		int endTime = 0;
		try{
			// A taskId that is not numeric is logged and leaves endTime at 0. For example, "abc"
			// leads to a comparison of 0 against the threshold.
			endTime = Integer.parseInt(taskMsg.taskId);
		}catch(NumberFormatException e) {
			e.printStackTrace();
		}
		// The count hides once the parsed id is greater than or equal to AppConfig.maxCacheBytes,
		// and shows otherwise.
		if(endTime >= AppConfig.maxCacheBytes) {
			countView.setVisibility(View.GONE);
		}else {
			countView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Builds a styled amount line. A null or empty amount becomes "0" and commas are stripped, so
	 * "1,200" becomes "1200". Utils.formatQB combines the label, the amount and the qb icon. "元"
	 * is appended only when that result does not already end with it, so the suffix appears
	 * exactly once.
	 */
	private void setQbText(TextView textView, String amount, int stringId) {
		if(TextUtils.isEmpty(amount)) {
			amount = "0";
		}
		// A comma has no special meaning in a regex, so replaceAll removes every comma as plain
		// text.
		String amountStr = amount.replaceAll(",", "");
		String text = getResources().getString(stringId);
		SpannableStringBuilder ssString = new SpannableStringBuilder();
		Spannable styleText = Utils.formatQB(getContext(), 
				text, amountStr, R.drawable.icon_qb01);
		ssString.append(styleText);
		if (!styleText.toString().endsWith("元")) {
			ssString.append("元");
		}
		textView.setText(ssString);
	}
	
}
