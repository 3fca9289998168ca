/*
 * Builds and shows the subscription confirmation dialogs. Each method inflates a layout and fills
 * its TextViews with spans: bold for the service name, and gray then orange for label-and-price
 * lines. It then hands the view to an AlertDialogUtils builder whose OK button runs the caller's
 * callback. Prices pass through SubscribeRouter.formatPrice before display, and setColoredText is
 * the shared helper for every two-tone line. The upgrade dialog is an instance method because its
 * rule link uses the inner RuleClickListener, so it is reached through the eagerly created
 * singleton; the other two dialogs are static.
 */
package com.galrarel.qianbao.im.ui.subscribe.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.subscriber.PrograminfoBean;
import com.galrarel.qianbao.im.model.subscriber.ServiceinfoBean;
import com.galrarel.qianbao.im.ui.subscribe.activity.ViewRuleActivity;
import com.galrarel.qianbao.im.ui.subscribe.router.SubscribeRouter;
import com.galrarel.qianbao.im.utils.dialog.AlertDialogUtils;

/**
 * 订阅操作提示框工厂
 */
public final class SubscribeDialogs {
	/**
	 * Created when the class loads; getInstance returns this one object, which showUpgradeDialog
	 * needs as the outer instance for RuleClickListener.
	 */
	private static SubscribeDialogs instance = new SubscribeDialogs();

	/** 获取实例 */
	public static SubscribeDialogs getInstance() {
		return instance;
	}

	/** 私有构造函数 */
	private SubscribeDialogs() {
	}

	/** 取消订阅 */
	public static void showUnsubscribeDialog(final Context context,
			final String serviceName, final AlertDialogUtils.Callback callback) {
		final AlertDialogUtils.Builder builder = AlertDialogUtils.newBuilder(context);
		// Inflated with a null parent, so the layout's root itself must be a TextView for this
		// cast to succeed.
		final TextView view = (TextView) LayoutInflater.from(context).inflate(
				R.layout.layout_subscriber_unsubscribe_service, null);

		String prefix = context.getResources().getString(R.string.unsubscribe_prompt_prefix);
		final String allStr = prefix + "[" + serviceName+ "]" + context.getResources().getString(R.string.unsubscribe_prompt_suffix);
		Spannable span = new SpannableString(allStr);
		// The bold range starts right after the prefix and covers the name plus its brackets. For
		// example, a 4-character prefix and the name "VIP" make indices 4 to 9 bold, which is the
		// text "[VIP]". serviceName must be non-null because its length is read here.
		span.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(),
				prefix.length() + serviceName.length() + 2,  // 2是两个括号
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(span);

		// Only the OK button receives the callback; no handler is attached to the cancel button
		// here.
		builder.setContentView(view).setOKBtn(R.string.button_ok)
				.setCancelBtn(R.string.cancel_str).setOKCallback(callback)
				.show();
	}

	/** 升级服务对话框 */
	public final void showUpgradeDialog(final Context context,
			final ServiceinfoBean service, final AlertDialogUtils.Callback callback) {
		final AlertDialogUtils.Builder builder = AlertDialogUtils.newBuilder(context);
		final View view = LayoutInflater.from(context).inflate(
				R.layout.layout_subscriber_upgrade_service, null);

		// 显示说明内容
		final TextView promptText = (TextView)view.findViewById(R.id.title);
		String cons = context.getResources().getString(R.string.upgrade_service_prompt);
		String name = "［" + service.name + "］";
		final Spannable span = new SpannableString(cons + name);
		// Both brackets are counted in name.length(), so the bold span from star to end covers the
		// brackets and the service name together.
		int star = cons.length();
		int end = star + name.length();
		span.setSpan(new StyleSpan(Typeface.BOLD), star, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		promptText.setText(span);

		// 显示价格内容
		final TextView price = (TextView) view.findViewById(R.id.price);
		final String priceStr = context.getResources().getString(R.string.subscribe_price_prompt,
				SubscribeRouter.formatPrice(service.price));
		// The first five characters of the formatted string render gray and everything after them
		// orange; formatPrice turns a price of 1990 into "19.9" before it is inserted.
		setColoredText(context, price, priceStr, 5);

		// 显示权限内容
		final TextView taskinfo = (TextView) view.findViewById(R.id.special_right);
		final String taskinfoStr = context.getResources().getString(R.string.subscribe_rights_prompt,service.taskinfo);
		// Applies the same five-character gray/orange split as the price line, here to the text
		// built from the service's taskinfo.
		setColoredText(context, taskinfo, taskinfoStr, 5);

		// 显示查看规则
		final TextView viewRule = (TextView) view.findViewById(R.id.view_rule);
		// Clicking the rule link opens ViewRuleActivity for this service's id; the listener keeps
		// the context and id captured at this point.
		viewRule.setOnClickListener(new RuleClickListener(context, service.serviceid));

		// 确认对话框
		builder.setContentView(view).setOKBtn(R.string.text_upgrade).setCancelBtn(R.string.cancel_str).setOKCallback(callback).show();
	}
	
	/** 栏目对话框 */
	public static void showColumnDialog(final Context context,
			final ServiceinfoBean service,
			final PrograminfoBean programBean,
			final AlertDialogUtils.Callback callback) {
		final AlertDialogUtils.Builder builder = AlertDialogUtils.newBuilder(context);
		final View view = LayoutInflater.from(context).inflate(
				R.layout.layout_subscriber_column_service, null);

		// 显示说明内容
		final TextView promptText = (TextView)view.findViewById(R.id.title);
		final TextView serviceTv = (TextView)view.findViewById(R.id.service_info);
		final TextView columnTv = (TextView)view.findViewById(R.id.program_info);
		// Built from a fixed prefix plus the bracketed service name. The bold span starts at the
		// prefix length, so the prefix literal passed to setSpan must stay identical to the one
		// used here.
		final String cons = "您当前订阅的栏目属于服务[" + service.name + "]";
		Spannable span = new SpannableString(cons);
		span.setSpan(new StyleSpan(Typeface.BOLD), "您当前订阅的栏目属于服务".length(),
				cons.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		promptText.setText(span);

		// 显示订阅服务内容
		final String columnName = programBean.name;
		final int price = service.price;
		// The service line is hidden when the subscribe status is type 1 or the price is 0.
		// Otherwise it shows "name:" in gray followed by the formatted price in orange.
		if (SubscribeRouter.isTypeOne(service.subscribeStatus) || price == 0) {
			serviceTv.setVisibility(View.GONE);
		} else {
			final String serviceStr = service.name + ":" + context.getResources().getString(R.string.subscribe_price_format,
					SubscribeRouter.formatPrice(price));
			// name.length()+1 makes the gray part cover the name and the colon; for the name
			// "VIP", indices 0 to 4 ("VIP:") are gray and the rest is orange.
			setColoredText(context, serviceTv, serviceStr, service.name.length()+1);
		}

		// 显示订阅服务栏目内容
		final int columnPrice = programBean.price;
		// A column with price 0 hides its line; otherwise the same name-plus-colon gray split as
		// the service line is applied, using the column name.
		if (columnPrice == 0) {
			columnTv.setVisibility(View.GONE);
		} else {
			final String columnStr = columnName + ":" + context.getResources().getString(R.string.subscribe_price_format,
					SubscribeRouter.formatPrice(columnPrice));
			setColoredText(context, columnTv, columnStr, columnName.length()+1);
		}

		// 确认对话框
		builder.setContentView(view).setOKBtn(R.string.button_ok).setCancelBtn(R.string.cancel_str).setOKCallback(callback).show();
	}

	/** 颜色显示 */
	private static void setColoredText(final Context context, final TextView textView,
											  String coloredText, final int coloredLength) {
		final Spannable spannable = new SpannableString(coloredText);
		// Gray runs from 0 to coloredLength and orange from there to the end, so coloredLength
		// must lie between 0 and the text length or setSpan throws IndexOutOfBoundsException.
		spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_888888)), 0, coloredLength,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff5a00)), coloredLength, coloredText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannable);
	}

	/**
	 * 查看规则
	 */
	private final class RuleClickListener implements View.OnClickListener {

		private Context context;
		private String serviceId;

		private RuleClickListener(final Context context, final String serviceId) {
			this.context = context;
			this.serviceId = serviceId;
		}

		@Override
		public final void onClick(final View v) {
			// Reports the click to the NBSEventTrace agent before starting the rule page.
			NBSEventTrace.onClickEvent(v);
			ViewRuleActivity.start(context, serviceId);
		}
	}
}
