/*
 * Maps an integer page type to the screen it opens, and holds small helpers for price text and
 * status checks. openPage switches on the type: most cases start an HTML viewer activity with the
 * URL in the "url" extra, while a few open native screens that ignore the URL. Unknown types fall
 * back to HTMLViewerActivity. formatPrice is used by the subscription dialogs to display integer
 * prices.
 */
package com.galrarel.qianbao.im.ui.subscribe.router;

import android.content.Context;
import android.content.Intent;

import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.community.CommunityHTMLViewerActivity;
import com.galrarel.qianbao.im.ui.publisher.SelectedPublisherActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.ui.subscribe.activity.RedPacketAccountActivity;
import com.galrarel.qianbao.im.ui.subscribe.activity.SubscribeAssistantMainActivity;
import com.galrarel.qianbao.im.ui.tv.QBaoTVHtmlViewerActivity;
import com.galrarel.qianbao.im.utils.QBEvent;

/**
 * 订阅分发中心，根据type分发页面
 */
public final class SubscribeRouter {

	/**格式化价格*/
	public static String formatPrice(final int myPrice) {
		// Divides by 100 in floating point and prints the double as is: 1990 gives "19.9", 500
		// gives "5.0" and 0 gives "0.0".
		return String.valueOf(myPrice / 100.0);
	}
	
	/**
	 * 根据type分发页面
	 * @param context
	 *            上下文
	 * @param type
	 *            跳转的页面类型
	 * @param url
	 *            页面URL
	 */
	public static void openPage(final Context context, final int type, final String url) {
		// 获取type
		switch (type) {

		// 进入发布商选择页面.发布账号
		case -10:
			SelectedPublisherActivity.launch(context);
			break;

		// Web页
		case 0:
			Intent web = new Intent(context, CommunityHTMLViewerActivity.class);
			web.putExtra("url", url);
			// The userAgent flag is set for this community viewer and for type 3; the other web
			// types omit it.
			web.putExtra("userAgent", true);
			context.startActivity(web);
			break;

		case 1:
			// Types 1, 4, 5 and 6 and the default case all build this same HTMLViewerActivity
			// intent with only the url extra.
			Intent intent = new Intent(context, HTMLViewerActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
			break;

		case 2:
			intent = new Intent(context, ShoppingCartSupportActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
			break;

		case 3:
			intent = new Intent(context, QBaoTVHtmlViewerActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("userAgent", true);
			context.startActivity(intent);
			break;

		case 4:
			intent = new Intent(context, HTMLViewerActivity.class);
			intent.putExtra("url", url);

			context.startActivity(intent);
			break;
		case 5:
			intent = new Intent(context,
					HTMLViewerActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
			break;
		case  6:
			intent = new Intent(context,HTMLViewerActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
			break;
		//红包账户页面
		case 7:
			// Sends the red packet click event before opening the account screen; the url argument
			// is not used for this type.
			QBEvent.sendPublicEvent(context, "redpacket_list_button_click_id", "");
			RedPacketAccountActivity.start(context);
			break;
		//订阅助理页面
		case 8:
			SubscribeAssistantMainActivity.start(context);
			break;
		// Web页
		default:
			intent = new Intent(context, HTMLViewerActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
			break;
		}
	}

	/** 是否类型2*/
	public static boolean isTypeTwo(int type) {
		return type == 2;
	}

	/** 是否类型3*/
	public static boolean isTypeThree(int type) {
		return type == 3;
	}

	/** 是否类型1*/
	public static boolean isTypeOne(int type) {
		// showColumnDialog passes subscribeStatus here and hides the service price line when the
		// status equals 1.
		return type == 1;
	}
}
