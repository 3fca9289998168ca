/*
 * Shows a grid of share channels for a ShareObject and, when one is tapped, hands the content to
 * that channel: WeChat moments or friend, QQ, the in-app chat, SMS, the in-app timeline or the
 * system chooser. Static share helpers build a CommonShareObject, pack it into the Intent with a
 * bitmask of hidden channels and an event flag, and start this activity for a result; initViews
 * reads those extras back and fills the grid. onItemClick picks a delivery path from the tapped
 * item's type and the object's share type, rewrites links through getEffectiveUrl, and records
 * analytics events. It then marks the result OK, so onResume closes the panel once the user comes
 * back from the channel's screen.
 */
package com.galrarel.qianbao.im.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.bitmapfun.ImageFetcher;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.chat.object.ChatAppMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatGameGiftMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.model.goods.GoodsItem;
import com.galrarel.qianbao.im.model.task.TaskDetailItem;
import com.galrarel.qianbao.im.model.task.task.HuodongDetail820;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.message.ChatSessionActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.QBEvent;
import com.galrarel.qianbao.im.utils.Qianbao3Part;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class QianbaoShareActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Heading used by initViews when the share object gives an empty or null page title; it is
	 * public and non-final, so other code may reassign it.
	 */
	public static String DEFALUT_TITLE = "分享推广链接";
	public static String TASK_TITLE = "分享任务";
	private ShareObject mShareObject;
	/**
	 * Copied from the share_type_event extra in initViews; a value of -1 makes every channel event
	 * method except more_event also send a jump event with the share link.
	 */
	private int share_type_event ;
	private SMSContentObserver smsContentObserver;
	private TextView tv_share_title;
	/**
	 * Starts at 0, which equals RESULT_CANCELED, so a resume before any click keeps the panel
	 * open; onItemClick sets it to RESULT_OK.
	 */
	private int result = 0;
	/**
	 * Action of the broadcast sent by sendSuccessResultBroadcastReceiver, which carries no extras.
	 */
	public static final String ACTION_SHARE_RESULT = "third_share_result";

	/**
	 * Uses event flag 0, so no jump events are sent for this panel.
	 */
	public static void share(Activity context, ShareObject shareObject, int filter) {
		share(context, shareObject, filter, 0);
	}

	/**
	 * 打开分享面板
	 * @param context 
	 * @param filter 要隐藏的渠道组合：1 朋友圈，2 微信，4 QQ，16 好友，32 短信；0 表示全部显示
	 * @param type_event 为 -1 时额外发送渠道点击的跳转统计
	 */
	public static void share(Activity context, ShareObject shareObject, int filter, int type_event) {
		// These extra keys must match the ones initViews reads back; a missing share_mode reads as
		// 0 and shows every channel.
		Intent intent = new Intent(context, QianbaoShareActivity.class);
		intent.putExtra("share_mode", filter);
		intent.putExtra("share_type_event", type_event);
		intent.putExtra("share_object", shareObject);
		// The caller receives the outcome in onActivityResult under this request code, with
		// RESULT_OK once any item was clicked.
		context.startActivityForResult(intent, 56765);
		context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * 站外分享
	 * 
	 * @param context
	 * @param title 面板标题
	 * @param shareTitel 分享标题
	 * @param shareUrl 分享链接
	 * @param shareContent 分享描述
	 */
	public static void shareOutSite(Activity context, String title, String shareTitel, String shareUrl, String shareContent) {
		shareOutSite(context, 0, title, shareTitel, shareUrl, shareContent);
	}

	/**
	 * 站外分享
	 * 
	 * @param context
	 * @param shareType
	 * @param title
	 * @param shareTitel
	 * @param shareUrl
	 * @param shareContent
	 */
	public static void shareOutSite(Activity context, int shareType, String title, String shareTitel, String shareUrl,
			String shareContent) {
		CommonShareObject shareObject = new CommonShareObject();
		shareObject.shareType = shareType;
		shareObject.sharePageTitle = title;
		shareObject.shareTitle = shareTitel;
		shareObject.shareUrl = shareUrl;
		shareObject.shareDesc = shareContent;
		// Filter 2 clears only the WeChat friend bit, so the panel lists moments, QQ, in-app
		// friend and SMS.
		share(context, shareObject, 2);
	}

	public static void shareRecommendOutSite(Activity context, int shareType, String title, String shareTitel,
			String shareUrl, String picurl, String shareContent) {
		CommonShareObject shareObject = new CommonShareObject();
		shareObject.shareType = shareType;
		shareObject.sharePageTitle = title;
		shareObject.shareUrl = shareUrl;
		shareObject.shareTitle = shareTitel;
		shareObject.pictureUrl = picurl;
		shareObject.shareDesc = shareContent;
		// Same filter as shareOutSite, but this variant also sets pictureUrl, which the WeChat
		// paths load as the thumbnail.
		share(context, shareObject, 2);
	}

	/**
	 * 分享到站内
	 * 
	 * @param context
	 * @param title
	 *            用于显示在面版上，例如“分享xxxxx”
	 * @param shareTitel
	 * @param shareUrl
	 * @param shareContent
	 */
	public static void shareInSite(Activity context, String title, String shareTitel, String shareUrl,
			String shareContent) {
		CommonShareObject shareObject = new CommonShareObject();
		shareObject.shareType = 0;
		shareObject.sharePageTitle = title;
		shareObject.shareTitle = shareTitel;
		shareObject.shareUrl = shareUrl;
		shareObject.shareDesc = shareContent;
		// Filter 0 keeps all five channels; share type 0 sends the common link message in the
		// in-app friend channel.
		share(context, shareObject, 0);
	}
	
	/**
	 * 分享到站内
	 * @param context
	 * @param title  用于显示在面版上，例如“分享xxxxx”
	 * @param shareTitel
	 * @param shareUrl 分享链接
	 * @param picUrl 分享图
	 * @param shareContent
	 * @param type_event 为 -1 时额外发送渠道点击的跳转统计
	 */
	public static void shareInSite(Activity context, String title,
			String shareTitel, String shareUrl, String picUrl, String source,String shareContent, int type_event) {
		CommonShareObject shareObject = new CommonShareObject();
		shareObject.shareType = 0;
		shareObject.sharePageTitle = title;
		shareObject.shareTitle = shareTitel;
		shareObject.shareUrl = shareUrl;
		shareObject.shareDesc =shareContent;
		shareObject.pictureUrl = picUrl;
		shareObject.source = source;
		// Passing type_event through lets a value of -1 add a jump event on each channel click.
		share(context, shareObject, 0,type_event);
	}

	public static void shareInSiteNoWeixin(Activity context, String title, String shareTitel, String shareUrl,
			String picUrl, String source, String shareContent, int type_event) {
		CommonShareObject shareObject = new CommonShareObject();
		shareObject.shareType = 0;
		shareObject.sharePageTitle = title;
		shareObject.shareTitle = shareTitel;
		shareObject.shareUrl = shareUrl;
		shareObject.shareDesc = shareContent;
		shareObject.pictureUrl = picUrl;
		shareObject.source = source;
		// Filter 3 is 1 | 2, hiding both WeChat channels; QQ, in-app friend and SMS remain.
		share(context, shareObject, 3, type_event);
	}

	@Override
	protected boolean addWindowFeatures() {
		// Drops the window title bar, leaving tv_share_title from the layout as the only heading.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		return false;
	}

	@Override
	public void initViews(Context context, View convertiew) {
		Intent intent = getIntent();
		int shareMode = intent.getIntExtra("share_mode", 0);
		share_type_event = intent.getIntExtra("share_type_event", 0);
		// mShareObject is read immediately below and on every click, so a launch without this
		// extra makes the next call throw a NullPointerException.
		mShareObject = (ShareObject) intent.getSerializableExtra("share_object");

		// The fetcher has to exist before any click, because both WeChat paths load the picture
		// through it on a background thread.
		imageFetcher = new ImageFetcher(this);
		imageFetcher.addImageCache(this);
		tv_share_title = (TextView) findViewById(R.id.tv_share_title);
		// The page title is requested with item type 0; an empty result falls back to
		// DEFALUT_TITLE.
		String title = mShareObject.getSharePageTitle(0);
		if (TextUtils.isEmpty(title)) {
			title = DEFALUT_TITLE;
		}
		tv_share_title.setText(title);
		// A touch on v_share closes the panel and consumes the event; no result is set here, so
		// the caller gets RESULT_CANCELED unless an earlier click already set OK.
		findViewById(R.id.v_share).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				NBSEventTrace.onTouchEvent(v, event);
				finish();
				return true;
			}
		});
		GridView gv_share = (GridView) findViewById(R.id.gv_share);
		gv_share.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The adapter receives the same list the lines below fill, and onItemClick indexes that
		// list by grid position, so list order is display order.
		gv_share.setAdapter(new QianbaoShareAdapter(this, shareItems));
		gv_share.setOnItemClickListener(this);

		// 按 share_mode 的位过滤渠道
		if ((shareMode & 1) == 0)
			shareItems.add(new QianbaoShareItem("朋友圈", R.drawable.icon_share_moments_selector, 0));
		if ((shareMode & 2) == 0)
			shareItems.add(new QianbaoShareItem("微信",R.drawable.icon_share_wechat_selector, 1));
		if ((shareMode & 4) == 0)
			shareItems.add(new QianbaoShareItem("QQ", R.drawable.icon_share_qq_selector,2));
		// The friend and SMS bits are 0x10 and 0x20; 8 is not tested. Each item stores the type
		// onItemClick switches on: 0 moments, 1 WeChat, 2 QQ, 4 friend, 5 SMS. Example: mode 0x21
		// drops moments and SMS, leaving types 1, 2 and 4 at positions 0 to 2.
		if ((shareMode & 0x10) == 0)
			shareItems.add(new QianbaoShareItem("好友",R.drawable.icon_share_friend_selector, 4));
		if ((shareMode & 0x20) == 0)
			shareItems.add(new QianbaoShareItem("短信", R.drawable.icon_share_sms_selector,5));
	}

	/**
	 * Created in initViews; each picture task calls it from its background thread.
	 */
	private ImageFetcher imageFetcher;
	/**
	 * Filled once in initViews; grid positions index into it.
	 */
	private ArrayList<QianbaoShareItem> shareItems = new ArrayList<QianbaoShareItem>();

	@Override
	public void bindListener() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.qianbao_share;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// result is set only by onItemClick, so this closes the panel on the first resume after a
		// channel was picked, when the user returns from the launched app or screen.
		if (result == Activity.RESULT_OK)
			finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		QianbaoShareItem item = shareItems.get(position);
		// common is the object's share type; in most channels 0, 1, 2, 5 and 6 take text and links
		// from the object, while 3 and 4 build content around QianbaoShare's invite URL.
		int common = mShareObject.getShareType();
		int type = item.getType();
		// 社区链接：从查询参数中取出 fourmId 和 topicId 用于统计
		String fourmId = null;
		String topicId = null;
		// The first "?" split piece is dropped and only the last is searched. Each key is matched
		// on its own, in any order, and its value stops at the next "&". For
		// "...?fourmId=7&topicId=9&x=1" this gives fourmId "7" and topicId "9". A
		// link without both keys leaves the ids null, so no community event is sent.
		if(mShareObject.getShareUrl(type) != null && mShareObject.getShareUrl(type).contains("m.community.example")){
			String[] arrs = mShareObject.getShareUrl(type).split("\\?");
			if(arrs.length > 1){
				String param = arrs[arrs.length - 1];
				// Besides "&", a "#" also ends a value, and the (?:^|&) prefix keeps a key such as
				// xfourmId from matching fourmId.
				Matcher m = Pattern.compile("(?:^|&)fourmId=([^&#]*)").matcher(param);
				Matcher t = Pattern.compile("(?:^|&)topicId=([^&#]*)").matcher(param);
				if(m.find() && t.find()){
					fourmId = m.group(1);
					topicId = t.group(1);
				}
			}
		}
		// Each case sends the community event where it applies, delivers the content, then records
		// that channel's analytics; a common value none of the branches list delivers nothing but
		// still records events and sets the result.
		switch (type) {
		case 0: // 微信朋友圈
			sendCommunityStaticEvent(mShareObject.getShareUrl(type), "topic_detail_share_friends_circle_button_click_id",fourmId,topicId);
			// Both branches call the same method, so types 0 to 6 all go through the picture task;
			// sending waits for the picture, and a failed load sends nothing.
			if (common == 0 || common == 1 || common == 2 || common == 5 || common == 6)
				sharePic2Pengyou(mShareObject, common, type);
			else if (common == 3 || common == 4) {
				sharePic2Pengyou(mShareObject, common, type);
			}
			// Analytics run right away, before the background picture task has finished or
			// succeeded.
			wxhaoyou_event(common);
			break;
		case 1: // 微信好友
			sendCommunityStaticEvent(mShareObject.getShareUrl(type), "topic_detail_share_wechat_button_click_id",fourmId,topicId);
			if (common == 0 || common == 1 || common == 2 || common == 5 || common == 6)
				sharePic2WX(mShareObject, common, type);
			else if (common == 3 || common == 4) {
				sharePic2WX(mShareObject, common, type);
			}
			wx_event(common);
			break;
		case 2: // QQ
			sendCommunityStaticEvent(mShareObject.getShareUrl(type), "topic_detail_share_qq_button_click_id",fourmId,topicId);
			// Types 0 to 2, 5 and 6 send the object's title, description, picture and link; type 3
			// swaps in QianbaoShare's QQ text, no picture and the invite URL; type 4 keeps title,
			// picture and the type-0 description but links to the invite URL.
			if (common == 0 || common == 1 || common == 2 || common == 5 || common == 6)
				QianbaoShareQQ.share(this, QianbaoApplication.tencent, mShareObject.getShareTitle(),
						mShareObject.getShareDesc(type), mShareObject.getPictureUrl(),
						getEffectiveUrl(type, mShareObject.getShareUrl(type)));
			else if (common == 3)
				QianbaoShareQQ.share(this, QianbaoApplication.tencent, mShareObject.getShareTitle(), QianbaoShare.getDescqq(),
						"", getEffectiveUrl(type, QianbaoShare.getInviteurl()));
			else if (common == 4)
				QianbaoShareQQ.share(this, QianbaoApplication.tencent, mShareObject.getShareTitle(), mShareObject.getShareDesc(0), mShareObject
						.getPictureUrl(), getEffectiveUrl(type, QianbaoShare.getInviteurl()));
			qq_event(common);
			break;
		case 3: // 站内动态
			// An empty description is replaced by the link itself; types 1, 2, 5 and 6 send the
			// whole object through shareTimeLine, and 3 or 4 send nothing.
			if (common == 0){
				
				shareTimeLine_text(this,
						mShareObject.getShareTitle(), 
						mShareObject.getShareUrl(type), 
						TextUtils.isEmpty(mShareObject.getShareDesc(type))?mShareObject.getShareUrl(type):mShareObject.getShareDesc(type), 
						mShareObject.getPictureUrl());
			}
			else if (common == 1 || common == 2 || common == 5 || common == 6)
				shareTimeLine(this);
			qianbaopengyou_event(common);
			break;
		case 4: // 站内好友
			sendCommunityStaticEvent(mShareObject.getShareUrl(type), "topic_detail_share_qbao_friends_button_click_id",fourmId,topicId);
			// Type 0 becomes a link message whose link gets the channel parameter; the source
			// falls back to a fixed app name, and an empty description falls back to the raw link
			// without that parameter.
			if (common == 0)
				ChatSessionActivity.shareMessage(this, ChatMsgFactory.createShareLinkMsg(mShareObject
							.getShareTitle(),
					mShareObject.getPictureUrl(), getEffectiveUrl(type, mShareObject.getShareUrl(type)),
					TextUtils.isEmpty(mShareObject.getSource()) ? "示例应用" : mShareObject.getSource(),
							TextUtils.isEmpty(mShareObject.getShareDesc(type))?mShareObject.getShareUrl(type):mShareObject.getShareDesc(type)));

			else if (common == 1) {
						// A task share has to be a TaskDetailItem or a HuodongDetail820; anything
						// else only shows a toast, yet the result below is still set to OK.
						if (mShareObject instanceof TaskDetailItem) {
							TaskDetailItem item1 = (TaskDetailItem) mShareObject;
							ChatSessionActivity.shareMessage(this, ChatMsgFactory.createTaskMsg(item1.getTaskId(),
									item1.getTaskName(), item1.getImgUrl(), "示例应用", item1.getMargins(), item1.getReward(),
									item1.getTotalNum() + "", item1.getBqNum()));
						} else if (mShareObject instanceof HuodongDetail820) {
							HuodongDetail820 item2 = (HuodongDetail820) mShareObject;
							ChatSessionActivity.shareMessage(this, ChatMsgFactory.createTaskMsg(item2.getId() + "",
									item2.getActivityName(), item2.getActivityImgUrl(), "示例应用", item2.getMargins(),
									item2.getReward(), item2.getTotalNum() + "",
									item2.getExtraReward()));
						} else {
							Toast.makeText(getApplicationContext(), "任务参数错误", Toast.LENGTH_LONG).show();
						}
			} else if (common == 2) {
						// Only a GoodsItem can become a commodity message; name, image, price and
						// stock all come from the item.
						if (mShareObject instanceof GoodsItem) {
							GoodsItem goodsItem = (GoodsItem) mShareObject;
							ChatSessionActivity.shareMessage(this, ChatMsgFactory.createCommodityMsg(goodsItem.getProductId(),
									goodsItem.getProductName(), goodsItem.getMainImg(), goodsItem.getProductPrice(),
									goodsItem.getStockNum(), "", false));
						} else {
							Toast.makeText(getApplicationContext(), "商品参数错误", Toast.LENGTH_LONG).show();
						}
			} else if (common == 5) {
						if (mShareObject instanceof AppShareItem) {
							AppShareItem appShareItem = (AppShareItem) mShareObject;
							String appId = appShareItem.appId;
							String appName = appShareItem.appName;
							String packageName = appShareItem.packageName;
							String appIcon = appShareItem.appIcon;
							String size = appShareItem.size;
							int appType = appShareItem.appType;
							String category = appShareItem.category;
							String dlCount = appShareItem.dlCount;
							String shareInfo = appShareItem.shareDesc;

							// The app message carries the raw share URL; unlike the link and task
							// paths it does not pass through getEffectiveUrl.
							String appShareUrl = appShareItem.getShareUrl(type);

							final ChatAppMsg msg = new ChatAppMsg();
							msg.contentType = 6;
							msg.subType = 703;
							msg.appId = appId;
							msg.shareUrl = appShareUrl;

							msg.appName = appName;
							msg.packageName = packageName;
							msg.appIcon = appIcon;
							msg.appType = String.valueOf(appType);
							msg.category = category;
							msg.size = size;
							msg.dlCount = dlCount;
							msg.description = shareInfo;

							ChatSessionActivity.shareMessage(this, msg);
						} else {
							Toast.makeText(getApplicationContext(), "应用参数错误", Toast.LENGTH_LONG).show();
						}
			} else if (common == 6) {

						if (mShareObject instanceof GameGiftShareItem) {
							GameGiftShareItem gameGiftItem = (GameGiftShareItem) mShareObject;
							String title = gameGiftItem.title;
							String icon = gameGiftItem.icon;
							// The gift message uses the item's own url field rather than
							// getShareUrl, so no channel parameter is added.
							String url = gameGiftItem.url;
							String shareInfo = gameGiftItem.shareDesc;

							final ChatGameGiftMsg msg = new ChatGameGiftMsg();
							msg.title = title;
							msg.icon = icon;
							msg.url = url;
							msg.description = shareInfo;
							msg.contentType = 6;
							msg.subType = 704;
							ChatSessionActivity.shareMessage(this, msg);
						} else {
							Toast.makeText(getApplicationContext(), "游戏礼包参数错误", Toast.LENGTH_LONG).show();
						}
			}
					// Runs for every share type, including 3 and 4, which send no message in this
					// channel.
					qianbaohaoyou_event(common);
					break;
		case 5: // 短信
			sendCommunityStaticEvent(mShareObject.getShareUrl(type), "topic_detail_share_sms_button_click_id",fourmId,topicId);
			// Description and link go to sendSms separately; type 3 uses QianbaoShare's SMS text
			// with the invite URL, and type 4 joins title and type-0 description with a comma
			// before the invite URL.
			if (common == 0 || common == 1 || common == 2 || common == 5 || common == 6)
				QianbaoShareUmeng.sendSms(this, mShareObject.getShareDesc(type), getEffectiveUrl(type, mShareObject.getShareUrl(type)));
			else if (common == 3)
				QianbaoShareUmeng.sendSms(this, QianbaoShare.getDescsms(), getEffectiveUrl(type, QianbaoShare.getInviteurl()));
			else if (common == 4)
				QianbaoShareUmeng.sendSms(this, mShareObject.getShareTitle() + "," + mShareObject.getShareDesc(0),
						getEffectiveUrl(type,QianbaoShare.getInviteurl()));
			sms_event(common);
			break;
		case 6: // 更多
			// The three parts are joined with no separator; for title "Sale" and description "Half
			// off" the text starts "SaleHalf off" and runs straight into the link.
			if (common == 0)
				share_more(
						this,
						mShareObject.getShareTitle()
								+ mShareObject.getShareDesc(type)
								+ getEffectiveUrl(type, mShareObject.getShareUrl(type)));
			else if (common == 1 || common == 2 || common == 5 || common == 6)
				share_more(this, mShareObject.getShareDesc(type) + getEffectiveUrl(type, mShareObject.getShareUrl(type)));
			else if (common == 3 || common == 4)
				share_more(this, QianbaoShare.getDescsms() + getEffectiveUrl(type, QianbaoShare.getInviteurl()));
			more_event(common);
			break;
		default:
			break;
		}
		// Set after every click, whatever the branch did; the result field is what onResume checks
		// to close the panel on return.
		setResult(Activity.RESULT_OK, new Intent());
		result = Activity.RESULT_OK;
	}

    private void sendCommunityStaticEvent(String url, String srcevent, String fourmId, String topicId) {
    	// Nothing is sent unless both ids were parsed, which only happens for a non-null community
    	// link, so url is not null inside this block.
    	if(fourmId != null && topicId !=null){
    		// "type=2" anywhere in the link takes precedence and prefixes the event with "sun_";
    		// otherwise only topic pages send the plain event. Example:
    		// "...topic.jhtml?type=2&fourmId=7&topicId=9" sends the "sun_" event, and a community
    		// link matching neither sends nothing.
    		if(url.contains("type=2")){
    			QBEvent.sendCommunityEvent(this,"sun_" + srcevent, fourmId, topicId);
    		}else  if(url.contains("/mobile/topic.jhtml")){
    			QBEvent.sendCommunityEvent(this, srcevent, fourmId, topicId);
    		}
    	}
    }

	/**
	 * Static so any component can announce a finished share; the intent carries only the action.
	 */
	public static void  sendSuccessResultBroadcastReceiver(Context ctx){
		Intent intent = new Intent(ACTION_SHARE_RESULT);
		ctx.sendBroadcast(intent);
	}
	
	/**
	 * Analytics for the moments item: one share-type event for types 1 to 4 (none for 0, 5 or 6),
	 * then the channel-wide event, then the jump event when the panel was opened with -1.
	 */
	private void wxhaoyou_event(int common) {
		if (common == 2) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003032));
		} else if (common == 3) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003046));
		} else if (common == 4) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003039));
		} else if (common == 1) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003025));
		}
		Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003053));
		if (share_type_event == -1) {
			// The user id is read from the HomeUserInfo singleton at click time, and the link is
			// requested with type -1.
			QBEvent.sendOpenLinkEvent(this,"jump", "publish_weixin_pengyouquan", "", "", HomeUserInfo.getInstance()
					.getUserId(), mShareObject.getShareUrl(-1));
		}

	}

	/**
	 * Same pattern as wxhaoyou_event, for the WeChat friend item.
	 */
	private void wx_event(int common) {
		if (common == 2) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003034));
		} else if (common == 3) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003048));
		} else if (common == 4) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003041));
		} else if (common == 1) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003027));
		}
		Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003055));
		if (share_type_event == -1) {
			QBEvent.sendOpenLinkEvent(this,"jump", "publish_weixin_haoyou", "", "", HomeUserInfo.getInstance()
					.getUserId(), mShareObject.getShareUrl(-1));
		}

	}

	/**
	 * Same pattern as wxhaoyou_event, for the SMS item.
	 */
	private void sms_event(int common) {
		if (common == 2) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003035));
		} else if (common == 3) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003049));
		} else if (common == 4) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003042));
		} else if (common == 1) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003028));
		}
		Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003056));
		if (share_type_event == -1) {
			QBEvent.sendOpenLinkEvent(this,"jump", "publish_sms", "", "", HomeUserInfo.getInstance()
					.getUserId(), mShareObject.getShareUrl(-1));
		}

	}

	/**
	 * Same pattern as wxhaoyou_event for the chooser case, but it sends no jump event even when
	 * the panel was opened with -1.
	 */
	private void more_event(int common) {
		if (common == 2) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003038));
		} else if (common == 3) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003052));
		} else if (common == 4) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003045));
		} else if (common == 1) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003031));
		}
		Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003059));
	}

	/**
	 * Same pattern as wxhaoyou_event, for the in-app friend item.
	 */
	private void qianbaohaoyou_event(int common) {
		if (common == 2) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003036));
		} else if (common == 3) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003050));
		} else if (common == 4) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003043));
		} else if (common == 1) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003029));
		}
		Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003057));
		if (share_type_event == -1) {
			QBEvent.sendOpenLinkEvent(this,"jump", "publish_qb_haoyou", "", "", HomeUserInfo.getInstance()
					.getUserId(), mShareObject.getShareUrl(-1));
		}
	}
	
	/**
	 * Same pattern as wxhaoyou_event, for the in-app timeline case.
	 */
	private void qianbaopengyou_event(int common) {
		if (common == 2) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003037));
		} else if (common == 3) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003051));
		} else if (common == 4) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003044));
		} else if (common == 1) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003030));
		}
		Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003058));
		if (share_type_event == -1) {
			QBEvent.sendOpenLinkEvent(this,"jump", "publish_qb_dongtai", "", "", HomeUserInfo.getInstance()
					.getUserId(), mShareObject.getShareUrl(-1));
		}

	}

	/**
	 * Same pattern as wxhaoyou_event, for the QQ item.
	 */
	private void qq_event(int common) {
		if (common == 2) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003033));
		} else if (common == 3) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003047));
		} else if (common == 4) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003040));
		} else if (common == 1) {
			Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003026));
		}
		Qianbao3Part.onEvent(this,this.getString(R.string.umeng_string_0003054));
		if (share_type_event == -1) {
			QBEvent.sendOpenLinkEvent(this,"jump", "publish_qq", "", "", HomeUserInfo.getInstance().getUserId(),
					mShareObject.getShareUrl(-1));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applied after super so the fade replaces the default exit animation; the finish calls
		// from the touch listener and onResume do not apply it.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * Puts the same content in both subject and text, so apps that show only one still get the
	 * whole message; NEW_TASK lets the chooser start from any context.
	 */
	public void share_more(Activity activity, String content) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, content);
		sendIntent.putExtra(Intent.EXTRA_TEXT, content);
		sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(Intent.createChooser(sendIntent, "请选择应用"));
	}

	/**
	 * 站内动态：以 JSON 文本发送链接类型的分享（title、url、description、img_url）
	 */
	public void shareTimeLine_text(Activity activity
			, String title
			, String summary
			, String content
			, String imageUrl) {
		// The summary parameter is stored under "url", and onItemClick passes the share link
		// there. If a JSONException occurs, the launch is skipped and the user sees no error.
		try {
			JSONObject json = new JSONObject();
			json.put("title", title);
			json.put("url", summary);
			json.put("description", content);
			json.put("img_url", imageUrl);
			// Uses the app's own SHARE action, so an activity has to handle it; if none does,
			// startActivity throws ActivityNotFoundException.
			Intent intent = new Intent("com.galrarel.qianbao.SHARE");
			intent.setType("text/plain");
			intent.putExtra("com.galrarel.qianbao.extra.TEXT_TYPE", "com.galrarel.qianbao.extra.TEXT_LINK");
			intent.putExtra("com.galrarel.qianbao.extra.TEXT", NBSJSONObjectInstrumentation.toString(json));
			activity.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 站内动态：直接发送分享对象
	 */
	public void shareTimeLine(Activity activity) {
		// The object itself goes in as the TEXT extra, with its intent type telling the receiver
		// how to read it; this relies on it being Serializable, as the launch intent already does.
		Intent intent = new Intent("com.galrarel.qianbao.SHARE");
		intent.setType("text/plain");
		intent.putExtra("com.galrarel.qianbao.extra.TEXT_TYPE", mShareObject.getShareIntentType());
		intent.putExtra("com.galrarel.qianbao.extra.TEXT", mShareObject);
		activity.startActivity(intent);
	}

	
	/**
	 * Empty or null links become a fixed promotion page. Community links get a channel number per
	 * item type: 0 to 1, 1 to 3, 2 to 2, 4 to 4, 5 to 5, while types 3 and 6 add nothing. Example:
	 * type 1 on "...?fourmId=7" returns "...?fourmId=7&channel=3"; other links return unchanged.
	 */
	public String getEffectiveUrl(int type, String shareUrl) {
		if (TextUtils.isEmpty(shareUrl)) {
			shareUrl = "https://user.portal.example/usercenter/promote.html";
		} else if (shareUrl.contains("m.community.example")) {
			// 社区链接追加渠道参数
			int channel = 0;
			switch (type) {
				case 0:
					channel = 1;
					break;
				case 1:
					channel = 3;
					break;
				case 2:
					channel = 2;
					break;
				case 4:
					channel = 4;
					break;
				case 5:
					channel = 5;
					break;
			}
			if (channel > 0) {
				// Appended with "&", so the link is expected to already carry a query string.
				shareUrl = shareUrl + "&channel=" + channel;
			}
		}
		return shareUrl;
	}

	/**
	 * 图片分享到微信好友
	 */
	public void sharePic2WX(final ShareObject shareObject, final int common, final int type) {
		// The picture loads through ImageFetcher on a background thread and sending happens on the
		// main thread in onPostExecute; a null bitmap means nothing is sent and no event is
		// logged.
		AsyncTask<String, Void, Bitmap> task = new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected void onPostExecute(Bitmap result) {
				if (result != null) {
					// The final true selects the friend session, where sharePic2Pengyou passes
					// false. Title and description also pass through getEffectiveUrl, so an empty
					// description becomes the promotion link.
					WXManager.getInstance().sendUrl2WX(QianbaoShareActivity.this, BitmapUtil.compress(result, 32),
							getEffectiveUrl(type, shareObject.getShareUrl(type)), shareObject.getShareTitle(),
							getEffectiveUrl(type, shareObject.getShareDesc(type)), true);
					// This extra event fires only for goods shares, and only after a send was
					// attempted.
					if (common == 2) {
						Qianbao3Part.onEvent(QianbaoShareActivity.this,
								QianbaoShareActivity.this.getString(R.string.umeng_string_0002060));
					}
				}
			}

			@Override
			protected Bitmap doInBackground(String... params) {
				Bitmap bitmap = imageFetcher.processBitmap(params[0]);
				return bitmap;
			}
		};
		// Runs the task through the instrumentation wrapper with the picture URL as params[0].
		NBSAsyncTaskInstrumentation.execute(task, new String[] {shareObject.getPictureUrl()});
	}

	/**
	 * 把图片发送到微信朋友圈
	 */
	public void sharePic2Pengyou(final ShareObject shareObject, final int common, final int type) {
		// Same flow as sharePic2WX, but it sends with false and swaps the text order: the
		// description goes where sharePic2WX passes the title, and the title where it passes the
		// description.
		AsyncTask<String, Void, Bitmap> task = new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected void onPostExecute(Bitmap result) {
				if (result != null) {
					WXManager.getInstance().sendUrl2WX(QianbaoShareActivity.this, BitmapUtil.compress(result, 32),
							getEffectiveUrl(type, shareObject.getShareUrl(type)), getEffectiveUrl(type, shareObject.getShareDesc(type)), getEffectiveUrl(type,
								shareObject.getShareTitle()), false);
					// As in sharePic2WX, only goods shares log this event, and only after a
					// successful picture load.
					if (common == 2) {
						Qianbao3Part.onEvent(QianbaoShareActivity.this, QianbaoShareActivity.this.getString(R.string.umeng_string_0002063));
					}
				}
			}

			@Override
			protected Bitmap doInBackground(String... params) {
				Bitmap bitmap = imageFetcher.processBitmap(params[0]);
				return bitmap;
			}
		};
		NBSAsyncTaskInstrumentation.execute(task, new String[] {shareObject.getPictureUrl()});
	}

}
