/*
 * Shows one activity or task in detail and lets the user act on it. initViews takes the id from a
 * deep link or an intent extra, sets up the header and the appointment rows, and requests the
 * detail from the server. The detail is kept in activityDetail, and showComments,
 * showReceivePeople and showGoods fill their sections from its lists. The bottom button follows
 * updateAppointState; its click leads to an appoint, cancel, grab or receive flow, and each flow
 * ends in a server call whose result goes to a listener object built with this activity. The
 * click, menu and result handlers read activityDetail, so they expect the detail to have loaded
 * first.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.task.CommentItem;
import com.galrarel.qianbao.im.model.task.task.HuodongComment820;
import com.galrarel.qianbao.im.model.task.task.HuodongDetail820;
import com.galrarel.qianbao.im.model.task.task.HuodongGoods820;
import com.galrarel.qianbao.im.model.task.task.HuodongReceivePeople820;
import com.galrarel.qianbao.im.model.task.task.TaskItemModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.ui.recharge.InfoActivity;
import com.galrarel.qianbao.im.ui.task.comment.TaskCommentActivity;
import com.galrarel.qianbao.im.ui.task.dialog.AppointDialog;
import com.galrarel.qianbao.im.ui.task.dialog.FailedDialog;
import com.galrarel.qianbao.im.utils.FaceUtil;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.share.QianbaoShareActivity;
import com.galrarel.qianbao.im.views.AutoFitTextView;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class HuodongDetailActivity820 extends BaseActivity {

	/**
	 * Id of the shown activity. It comes from the deep link's "args" query parameter or from the
	 * "activityId" extra, and isLegacyActivity parses it as a number.
	 */
	String activityId;

	/**
	 * Created on the first receive click when there is no taskItem, then reused; later clicks call
	 * updateView on it instead of building a new one.
	 */
	ReceiveHuodongDialog receiveHelper;
	/**
	 * Error line inside the trade password dialog. It is captured each time showTradePwdDialog
	 * inflates a new view, so outside code can write messages into the dialog that is showing now.
	 */
	TextView errorMessageView;
	/**
	 * Replaced on every showTradePwdDialog call; it holds the dialog most recently shown.
	 */
	MyPromptDialog tradePwdDialog;
	/**
	 * Replaced on every showBalanceNotEnoughDialog call.
	 */
	MyPromptDialog promptDialog;
	/**
	 * Captured in onCreateOptionsMenu; it stays null until the menu exists, and updateCollectMenu
	 * returns early while it is null.
	 */
	private MenuItem collectMenuItem;

	@Override
	public void initViews(Context ctx, View contentView) {
		// The image fetcher is made before any request is sent, because every show method loads
		// avatars and goods pictures through it.
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(mContext);
		mImageFetcher.addImageCache(this);
		// A VIEW intent means a deep link, so the id is read from the link's "args" query
		// parameter instead of from the extras.
		if("android.intent.action.VIEW".equals(getIntent().getAction())) {
			activityId = getIntent().getData().getQueryParameter("args");
		}
		else {
			activityId = getIntent().getStringExtra("activityId");
		}
		// finish does not stop this method, so the else branch is what keeps an empty id from
		// reaching the request below.
		if(TextUtils.isEmpty(activityId)) finish();
		else {
			// Legacy ids show the task rows, and other ids show the days text instead; the
			// order-task branch below may hide the task rows again.
			if(isLegacyActivity()) {
				taskLayout.setVisibility(View.VISIBLE);
				daysText.setVisibility(View.GONE);
			}
			else {
				taskLayout.setVisibility(View.GONE);
				daysText.setVisibility(View.VISIBLE);
			}
			// The "item" extra is set only by startForResult; a plain start or a deep link leaves
			// taskItem null, and the button then uses the receive flow.
			taskItem = (TaskItemModel) getIntent().getSerializableExtra("item");
			if(taskItem!=null && taskItem.getIsOrderTask() == 1) {
				taskLayout.setVisibility(View.GONE);
				appointLayout1.setVisibility(View.VISIBLE);
				appointLayout2.setVisibility(View.VISIBLE);
				appointDaysText.setText(Html.fromHtml(
					getString(R.string.appoint_days, taskItem.getDays())));
				// Each time string must have at least ten characters, because substring(0, 10)
				// throws on anything shorter.
				appointEndText.setText(Html.fromHtml(
					getString(R.string.appoint_endtime,
							  taskItem.getEndTime().substring(0, 10))));
				appointReceiveText.setText(Html.fromHtml(
					getString(R.string.appoint_receivetime,
							  taskItem.getReceiveTime().substring(0, 10))));
				appointMoneyText.setText(Html.fromHtml(
					getString(R.string.appoint_fee,
							  Utils.formatQBB2RMB(taskItem.getAppointFee(), true, false, true))));
			}
			if(taskItem != null) {
				// isReserve is turned into a string here because updateAppointState compares
				// against "0", "1" and "2".
				updateAppointState(okTextView, taskItem.getIsReserve()+"");
			}
			// The waiting dialog is shown before the request, and the two listener objects handle
			// the detail response or the failure.
			showWaitingDialog();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("activityId", activityId);
			getDataFromServer(1, "https://mtask.taskapp.example/v34/activity/detail", map,
							  HuodongDetail820.class, new DetailResponseListener(this),
							  new DetailErrorFinishListener(this));
		}
	}

	@ViewInject(R.id.emptyView) private EmptyViewLayout emptyView;
	@ViewInject(R.id.ll_huodong_comment) private View commentLayout;
	/**
	 * The single action button; updateAppointState sets its text, background and enabled state.
	 */
	@ViewInject(R.id.ok_tv) protected TextView okTextView;

	/**
	 * Fills at most three fixed comment slots, in list order. Slots are only made visible here and
	 * are never hidden again.
	 */
	void showComments(ArrayList<HuodongComment820> comments) {
		// The section built from commentSection is hidden on every call; the list is shown only
		// through commentLayout or the empty view.
		commentSection.setVisibility(View.GONE);
		// A null or empty list shows the empty view with the no-comments text and hides the list
		// layout.
		if(comments == null || comments.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			commentLayout.setVisibility(View.GONE);
			emptyView.setState(2, -1, R.string.task_comments_no_data_str);
		}
		else {
			commentLayout.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			if(comments.size() > 0) {
				commentLayout1.setVisibility(View.VISIBLE);
				commentName1.setText(comments.get(0).getShowName());
				int msgType = comments.get(0).getMsgType();
				// Type 1 is plain text with face codes turned into images. Type 2 is a reply, and
				// any other type leaves the previous text in place.
				if(msgType == 1)
					commentContent1.setText(FaceUtil.getInstance().formatTextToFace(
						comments.get(0).getContent(), FaceUtil.FACE_TYPE.CHAT_TEXTVIEW));
				else if(msgType == 2) {
					int textColor = getResources().getColor(R.color.friends_circle_comment_name);
					// Only the replied user's name gets the colour. For the name "Ann" the prefix
					// "回复Ann:" has six characters, so the span runs from index 2 to 5 and leaves
					// out the two leading characters and the colon.
					String userName = "回复"+comments.get(0).getReplyUserName()+":";
					SpannableStringBuilder span = new SpannableStringBuilder(userName);
					span.setSpan(new ForegroundColorSpan(textColor), 2, userName.length()-1,
								 Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					span.append(FaceUtil.getInstance().formatTextToFace(comments.get(0).getContent(),
						FaceUtil.FACE_TYPE.CHAT_TEXTVIEW));
					commentContent1.setText(span);
				}
				commentTime1.setText(comments.get(0).getCreateTime());
				// The default head drawable is decoded again for each avatar and used as the
				// placeholder while the picture loads.
				mImageFetcher.loadImage(comments.get(0).getAvatar(), commentAvatar1,
					NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.login_head_def));
				// The second slot is filled only when the list has more than one entry, in the
				// same way as the first.
				if(comments.size() > 1) {
					commentLayout2.setVisibility(View.VISIBLE);
					commentName2.setText(comments.get(1).getShowName());
					int msgType2 = comments.get(1).getMsgType();
					if(msgType2 == 1)
						commentContent2.setText(FaceUtil.getInstance().formatTextToFace(
							comments.get(1).getContent(), FaceUtil.FACE_TYPE.CHAT_TEXTVIEW));
					else if(msgType2 == 2) {
						int textColor = getResources().getColor(R.color.friends_circle_comment_name);
						String userName = "回复"+comments.get(1).getReplyUserName()+":";
						SpannableStringBuilder span = new SpannableStringBuilder(userName);
						span.setSpan(new ForegroundColorSpan(textColor), 2, userName.length()-1,
									 Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						span.append(FaceUtil.getInstance().formatTextToFace(comments.get(1).getContent(),
							FaceUtil.FACE_TYPE.CHAT_TEXTVIEW));
						commentContent2.setText(span);
					}
					commentTime2.setText(comments.get(1).getCreateTime());
					mImageFetcher.loadImage(comments.get(1).getAvatar(), commentAvatar2,
						NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.login_head_def));
					// The third slot repeats the same steps; entries after the third are not shown
					// here.
					if(comments.size() > 2) {
						commentLayout3.setVisibility(View.VISIBLE);
						commentName3.setText(comments.get(2).getShowName());
						if(comments.get(2).getMsgType() == 1)
							commentContent3.setText(FaceUtil.getInstance().formatTextToFace(
								comments.get(2).getContent(), FaceUtil.FACE_TYPE.CHAT_TEXTVIEW));
						else if(comments.get(2).getMsgType() == 2) {
							int textColor = getResources().getColor(R.color.friends_circle_comment_name);
							String userName = "回复"+comments.get(2).getReplyUserName()+":";
							SpannableStringBuilder span = new SpannableStringBuilder(userName);
							span.setSpan(new ForegroundColorSpan(textColor), 2, userName.length()-1,
										 Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							span.append(FaceUtil.getInstance().formatTextToFace(comments.get(2).getContent(),
								FaceUtil.FACE_TYPE.CHAT_TEXTVIEW));
							commentContent3.setText(span);
						}
						commentTime3.setText(comments.get(2).getCreateTime());
						mImageFetcher.loadImage(comments.get(2).getAvatar(), commentAvatar3,
							NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.login_head_def));
					}
				}
			}
		}
	}

	/**
	 * Opens the first goods item. The layout is made visible only by showGoods when that item
	 * exists, so the list is expected to have at least one entry.
	 */
	@OnClick(R.id.rl_huodong_lingqugoods_1) public void goGoods1(View view) {
		ShoppingCartSupportActivity.openProductSharePromoter(mContext,
					  			activityDetail.getGoodsList().get(0).getGoodsId(),
					  			activityDetail.getGoodsList().get(0).getSourceType(),
					  			activityDetail.getGoodsList().get(0).getPromoter());
	}

	/**
	 * Same as goGoods1 for index 1, which expects the goods list to have at least two entries.
	 */
	@OnClick(R.id.rl_huodong_lingqugoods_2) public void goGoods2(View view) {
		ShoppingCartSupportActivity.openProductSharePromoter(mContext,
					  			activityDetail.getGoodsList().get(1).getGoodsId(),
					  			activityDetail.getGoodsList().get(1).getSourceType(),
					  			activityDetail.getGoodsList().get(1).getPromoter());
	}

	/**
	 * Index 2; expects at least three goods entries.
	 */
	@OnClick(R.id.rl_huodong_lingqugoods_3) public void goGoods3(View view) {
		ShoppingCartSupportActivity.openProductSharePromoter(mContext,
					  			activityDetail.getGoodsList().get(2).getGoodsId(),
					  			activityDetail.getGoodsList().get(2).getSourceType(),
					  			activityDetail.getGoodsList().get(2).getPromoter());
	}

	/**
	 * Index 3; expects at least four goods entries.
	 */
	@OnClick(R.id.rl_huodong_lingqugoods_4) public void goGoods4(View view) {
		ShoppingCartSupportActivity.openProductSharePromoter(mContext,
					  			activityDetail.getGoodsList().get(3).getGoodsId(),
					  			activityDetail.getGoodsList().get(3).getSourceType(),
					  			activityDetail.getGoodsList().get(3).getPromoter());
	}

	/**
	 * Index 4; expects five goods entries, the most that showGoods displays.
	 */
	@OnClick(R.id.rl_huodong_lingqugoods_5) public void goGoods5(View view) {
		ShoppingCartSupportActivity.openProductSharePromoter(mContext,
					  			activityDetail.getGoodsList().get(4).getGoodsId(),
					  			activityDetail.getGoodsList().get(4).getSourceType(),
					  			activityDetail.getGoodsList().get(4).getPromoter());
	}

	@OnClick(R.id.tv_huodong_detail_authentication) public void goMaster(View view) {
		// Opens the merchant's profile only when a merchant user id is present and
		// getIsQianbaoMerchant is 0; otherwise the click does nothing.
		if(activityDetail != null && activityDetail.getMerchantUserId() != 0
		   && activityDetail.getIsQianbaoMerchant() == 0) {
			SnsUserActivity.launch(mContext, ""+activityDetail.getMerchantUserId());
		}
	}

	/**
	 * Always hidden by showComments.
	 */
	@ViewInject(R.id.v_pinglun) private View commentSection;
	@ViewInject(R.id.tv_huodong_pinglun_count) TextView commentCountText;
	@ViewInject(R.id.rl_huodong_pinglun_1) private View commentLayout1;
	@ViewInject(R.id.iv_huodong_pinglun_1) private ImageView commentAvatar1;
	@ViewInject(R.id.tv_huodong_pinglun_name_1) private TextView commentName1;
	@ViewInject(R.id.tv_huodong_pinglun_content_1) private TextView commentContent1;
	@ViewInject(R.id.tv_huodong_pinglun_time_1) private TextView commentTime1;
	@ViewInject(R.id.rl_huodong_pinglun_2) private View commentLayout2;
	@ViewInject(R.id.iv_huodong_pinglun_2) private ImageView commentAvatar2;
	@ViewInject(R.id.tv_huodong_pinglun_name_2) private TextView commentName2;
	@ViewInject(R.id.tv_huodong_pinglun_content_2) private TextView commentContent2;
	@ViewInject(R.id.tv_huodong_pinglun_time_2) private TextView commentTime2;
	@ViewInject(R.id.rl_huodong_pinglun_3) private View commentLayout3;
	@ViewInject(R.id.iv_huodong_pinglun_3) private ImageView commentAvatar3;
	@ViewInject(R.id.tv_huodong_pinglun_name_3) private TextView commentName3;
	@ViewInject(R.id.tv_huodong_pinglun_content_3) private TextView commentContent3;
	@ViewInject(R.id.tv_huodong_pinglun_time_3) private TextView commentTime3;

	@Override
	public void bindListener() {
		// Touches on the scroll view go to ScrollAlphaTouchListener, which is given both this
		// activity and the scroll view.
		ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
		scrollView.setOnTouchListener(new ScrollAlphaTouchListener(this, scrollView));
		// The empty comments view offers two buttons, and both are handled by one
		// EmptyCommentClickListener.
		emptyView.setButtons("添加评论", "重新加载", new EmptyCommentClickListener(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.huodong_detail_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is picked before super.onCreate runs. Devices for which Utils.isMX2 is false
		// get the transparent overlay action bar theme that the alpha fading in initActionBar
		// uses.
		if(!Utils.isMX2()) {
			setTheme(R.style.QBTheme_Holo_OverlayActionBar_Transparent);
		}
		else setTheme(R.style.QBTheme_Holo_MX2Background);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int statusBarColor() {
		return Color.WHITE;
	}

	Drawable actionBarBackground;

	/**
	 * On devices where Utils.isMX2 is false, the action bar starts fully transparent with an
	 * invisible title; later alpha changes fade both in.
	 */
	@Override protected void initActionBar() {
		super.initActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
		mActionBar.setTitle("任务详情");
		if(!Utils.isMX2()) {
			actionBarBackground = getResources().getDrawable(R.drawable.actionbar_half_transparent_bg);
			// Alpha 0 means the bar background starts invisible over the top of the content.
			actionBarBackground.setAlpha(0);
			mActionBar.setBackgroundDrawable(actionBarBackground);
			// Below API 17 (JELLY_BEAN_MR1) the drawable is given drawableCallback, so that
			// invalidations of the changed drawable are reported to it.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				actionBarBackground.setCallback(drawableCallback);
			}
			setTitleAlpha(0);
		}
	}

	/**
	 * Built when the activity object is created, so it exists before initActionBar can attach it.
	 */
	private Drawable.Callback drawableCallback = new ActionBarDrawableCallback(this);

	/**
	 * Sets the title's alpha from 0 to 255; MX2 devices are skipped.
	 */
	void setTitleAlpha(int alpha) {
		if(!Utils.isMX2()) {
			// The platform action bar title view is looked up through the system resource id
			// "action_bar_title".
			TextView title = (TextView) findViewById(Resources.getSystem().getIdentifier("action_bar_title", "id", "android"));
			if(title != null) {
				// When that view is found, the title stays white and only its alpha changes.
				title.setTextColor(Color.argb(alpha, 255, 255, 255));
			}
			else {
				// Without the title view there is no partial alpha: the title text is set only at
				// exactly 255 and is empty for any other value.
				mActionBar.setTitle(alpha == 255 ? "任务详情" : "");
			}
		}
	}

	/**
	 * Opens the screen with only an id, so taskItem stays null and the button uses the receive
	 * flow.
	 */
	public static void start(Context ctx, String activityId) {
		Intent intent = new Intent(ctx, HuodongDetailActivity820.class);
		intent.putExtra("activityId", activityId);
		ctx.startActivity(intent);
	}

	/**
	 * Passes the task as "item" so the appointment rows and button states apply; the result comes
	 * back under request code 281.
	 */
	public static void startForResult(Activity ctx, String activityId, TaskItemModel task) {
		Intent intent = new Intent(ctx, HuodongDetailActivity820.class);
		intent.putExtra("activityId", activityId);
		intent.putExtra("item", task);
		ctx.startActivityForResult(intent, 281);
	}

	/**
	 * Returns true only for ids that parse as an integer below AppConfig.maxCacheBytes. A
	 * non-numeric id, or one that overflows int, throws NumberFormatException and counts as not
	 * legacy.
	 */
	public final boolean isLegacyActivity() {
		try {
			return Integer.parseInt(activityId) < AppConfig.maxCacheBytes;
		}
		catch(NumberFormatException e) {
			return false;
		}
	}

	/**
	 * The loaded detail. Menu, click and result handlers read it, and onCreateOptionsMenu passes
	 * it on even while it is still null.
	 */
	HuodongDetail820 activityDetail;
	/**
	 * The task from the "item" extra. When it is non-null it selects the appointment flows, and
	 * updateAppointState writes isReserve back into it.
	 */
	TaskItemModel taskItem;

	@ViewInject(R.id.v_lingquren) View receiverSection;

	@ViewInject(R.id.tv_huodong_lingquren_count) TextView receiverCountText;
	@ViewInject(R.id.ll_huodong_lingquren_1) LinearLayout receiverLayout1;
	@ViewInject(R.id.ll_huodong_lingquren_2) LinearLayout receiverLayout2;
	@OnClick({R.id.tv_huodong_lingquren_more_1, R.id.tv_huodong_lingquren_more_2})
	public void onRevecicPeopleMore(View view) {
	}
	@OnClick(R.id.tv_huodong_pinglun_more) public void pinglun(View view) {
		// The comments screen gets an empty type string for legacy ids and "huodong" for the rest.
		TaskCommentActivity.launch(this, activityId,
								   isLegacyActivity() ? "" : "huodong");
	}


	@ViewInject(R.id.v_lingqugoods) View goodsSection;

	@ViewInject(R.id.iv_huodong_detail_bag) ImageView bagIcon;
	@ViewInject(R.id.iv_huodong_detail) ImageView detailImage;
	@ViewInject(R.id.tv_huodong_detail_shop_arrow) ImageView shopArrowIcon;
	@ViewInject(R.id.tv_huodong_detail_name_820) TextView nameText;
	@ViewInject(R.id.tv_huodong_detail_shouyi_820) AutoFitTextView earningsText;
	@ViewInject(R.id.tv_huodong_detail_baoquan_820) AutoFitTextView voucherText;
	@ViewInject(R.id.tv_huodong_detail_baoquan_820_hint) TextView voucherHintText;
	@ViewInject(R.id.tv_huodong_detail_baozhengjin) AutoFitTextView depositText;
	@ViewInject(R.id.tv_huodong_detail_shibaifajin) AutoFitTextView failFineText;
	@ViewInject(R.id.tv_huodong_days) TextView daysText;

	@ViewInject(R.id.ll_huodong_datail_task) View taskLayout;
	@ViewInject(R.id.ll_huodong_datail_task_group) TextView taskGroupText;
	@ViewInject(R.id.ll_huodong_datail_task_group_day) TextView taskGroupDayText;
	@ViewInject(R.id.tv_huodong_detail) TextView detailText;

	@ViewInject(R.id.tv_huodong_share) TextView shareText;
	@ViewInject(R.id.rl_huodong_share) View shareLayout;
	@ViewInject(R.id.iv_huodong_detail_authentication) ImageView authenticationIcon;
	@ViewInject(R.id.tv_huodong_detail_shop_name) TextView shopNameText;
	@OnClick(R.id.tv_huodong_detail) public void tv_huodong_detail(View view) {
		Intent intent = new Intent(HuodongDetailActivity820.this, InfoActivity.class);
		intent.putExtra("isHtml", true);
		// The default description plus two line breaks is put before the activity description
		// unless the id is legacy or shareType is "1" or "3"; the result is passed on as HTML.
		intent.putExtra("info", (isLegacyActivity()
				|| "1".equals(activityDetail.shareType)
				|| "3".equals(activityDetail.shareType) ? "" : activityDetail.getDefaultActivityDesc() + "<br/> <br/>")
								   + activityDetail.getActivityDesc());
		intent.putExtra("title", "任务描述");
		startActivity(intent);
	}

	/**
	 * Shows the share rule as plain text, since isHtml is false.
	 */
	@OnClick(R.id.rl_huodong_share) public void rl_huodong_share(View view) {
		Intent intent = new Intent(HuodongDetailActivity820.this, InfoActivity.class);
		intent.putExtra("isHtml", false);
		intent.putExtra("info", activityDetail.getShareRule());
		intent.putExtra("title", "分享规则");
		startActivity(intent);
	}


	@ViewInject(R.id.rl_huodong_lingqugoods_1) View goodsLayout1;
	@ViewInject(R.id.iv_huodong_lingqugoods_1) ImageView goodsImage1;
	@ViewInject(R.id.tv_lingqugoods_name_1) TextView goodsName1;
	@ViewInject(R.id.tv_lingqugoods_price_1) TextView goodsPrice1;
	@ViewInject(R.id.tv_lingqugoods_kucun_1) TextView goodsStockText1;

	@ViewInject(R.id.rl_huodong_lingqugoods_2) View goodsLayout2;
	@ViewInject(R.id.iv_huodong_lingqugoods_2) ImageView goodsImage2;
	@ViewInject(R.id.tv_lingqugoods_name_2) TextView goodsName2;
	@ViewInject(R.id.tv_lingqugoods_price_2) TextView goodsPrice2;
	@ViewInject(R.id.tv_lingqugoods_kucun_2) TextView goodsStockText2;

	@ViewInject(R.id.rl_huodong_lingqugoods_3) View goodsLayout3;
	@ViewInject(R.id.iv_huodong_lingqugoods_3) ImageView goodsImage3;
	@ViewInject(R.id.tv_lingqugoods_name_3) TextView goodsName3;
	@ViewInject(R.id.tv_lingqugoods_price_3) TextView goodsPrice3;
	@ViewInject(R.id.tv_lingqugoods_kucun_3) TextView goodsStockText3;

	@ViewInject(R.id.rl_huodong_lingqugoods_4) View goodsLayout4;
	@ViewInject(R.id.iv_huodong_lingqugoods_4) ImageView goodsImage4;
	@ViewInject(R.id.tv_lingqugoods_name_4) TextView goodsName4;
	@ViewInject(R.id.tv_lingqugoods_price_4) TextView goodsPrice4;
	@ViewInject(R.id.tv_lingqugoods_kucun_4) TextView goodsStockText4;

	@ViewInject(R.id.rl_huodong_lingqugoods_5) View goodsLayout5;
	@ViewInject(R.id.iv_huodong_lingqugoods_5) ImageView goodsImage5;
	@ViewInject(R.id.tv_lingqugoods_name_5) TextView goodsName5;
	@ViewInject(R.id.tv_lingqugoods_price_5) TextView goodsPrice5;
	@ViewInject(R.id.tv_lingqugoods_kucun_5) TextView goodsStockText5;

	//选择预约的布局
	@ViewInject(R.id.ll_huodong_appoint_task) private LinearLayout appointLayout1;
	@ViewInject(R.id.ll_huodong_appoint_task2) private LinearLayout appointLayout2;
	@ViewInject(R.id.ll_huodong_datail_task_appoint_days) private TextView appointDaysText;
	@ViewInject(R.id.ll_huodong_datail_task_appoint_end) private TextView appointEndText;
	@ViewInject(R.id.ll_huodong_datail_task_appoint_receive) private TextView appointReceiveText;
	@ViewInject(R.id.ll_huodong_datail_task_appoint_money) private TextView appointMoneyText;

	/**
	 * Requests the user's balance with empty parameters; BalanceResponseListener handles the
	 * string result, and failures go to the shared mErrorListener.
	 */
	public final void fetchUserBalance() {
		getDataFromServer(1,
						  "https://mtask.taskapp.example/v34/task/getUserBalance",
						  new HashMap<String, String>(),
						  QBStringDataModel.class,
						  new BalanceResponseListener(this),
						  mErrorListener);
	}

	/**
	 * Maps a state string to the button's text, background and enabled state. Order tasks use 0
	 * for not booked, 1 for booked but not received and 2 for received; other tasks use 0 for
	 * open, 1 for grabbed and 2 for received. Any other value, or a null taskItem, changes
	 * nothing.
	 */
	void updateAppointState(TextView view, String appointState) {
		if(taskItem == null) return;
		if(taskItem.getIsOrderTask() == 1) {
			//预约任务
			if("0".equals(appointState)) {//未预约
				// The order task's isReserve is written back so that the next click on the button
				// picks the booking flow.
				taskItem.setIsReserve(0);//重置为0
				view.setEnabled(true);
				view.setText("预约");
				view.setBackgroundResource(R.drawable.task_filter_ok_btn_selector);
			}
			else if("1".equals(appointState)) {//待领取，已预约
				// With isReserve set to 1, the next click offers to cancel the booking.
				taskItem.setIsReserve(1);//重置为1
				view.setEnabled(true);
				view.setText("取消预约");
				view.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_7bcf54));
			}
			else if("2".equals(appointState)) {//已领取 ，已预约
				// State 2 disables the button but leaves isReserve as it was.
				view.setEnabled(false);
				view.setText("已领");
				view.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_7bcf54));
			}
		}
		else {
			//普通任务
			if("0".equals(appointState)) {
				// Only state 0 leaves a normal task's button enabled.
				view.setEnabled(true);
				view.setText("立马抢");
				view.setBackgroundResource(R.drawable.task_filter_ok_btn_selector);
			}
			else if("1".equals(appointState)) {
				view.setEnabled(false);
				view.setText("已抢");
				view.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_7bcf54));
			}
			else if("2".equals(appointState)) {
				view.setEnabled(false);
				view.setText("已领");
				view.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_7bcf54));
			}
		}
	}


	/**
	 * Shows FailedDialog with its grab-failed title and hint; GrabDialogListener receives the
	 * dialog so it can act on it.
	 */
	public final void showShareDialog() {
		FailedDialog dialog = new FailedDialog(mContext);
		dialog.showGrabFailedTitle();
		dialog.showGrabFailedHint();
		dialog.setCallback(new GrabDialogListener(this, dialog));
		dialog.show();
	}

	/**
	 * Needs a non-null taskItem, since its task id is read directly; the response type comes from
	 * ResponseTypeToken.
	 */
	void cancelAppointment() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("taskId", "" + taskItem.getTaskId());
		getDataFromServer(1, ServerUrl.URL_CANCEL_APPIONT_TASK, map, new ResponseTypeToken(this),
						  new CancelBookResponseListener(this), new GenericErrorToastListener(this));
	}

	/**
	 * Builds a trade password prompt that shows the appointment fee taken from the given task.
	 */
	void showTradePwdDialog(TaskItemModel model) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.task_helper_confirm_received_trade_pwd, null);
		EditText pwdEdit = (EditText) view.findViewById(R.id.pwd_et);
		view.findViewById(R.id.tv_buyer_hint);
		((TextView) view.findViewById(R.id.tv_money_hint)).setText(Html.fromHtml(
			getString(R.string.appoint_pay_fee, Utils.formatQBB2RMB(model.getAppointFee(), true, false, true))));
		// Stored in the field so that code outside this method can show an error in the current
		// dialog.
		errorMessageView = (TextView) view.findViewById(R.id.error_message);
		// The text watcher is attached to the password field of this dialog's view.
		pwdEdit.addTextChangedListener(new HuodongDetailTextWatcher(this));
		tradePwdDialog = new MyPromptDialog(mContext);
		tradePwdDialog.hideTitleLayout();
		tradePwdDialog.setCustomView(view);
		tradePwdDialog.setNeedCloseInput();
		// setNeedDismissDialog(false) and no closing on outside touch are set before the click
		// listener, which receives the password field and the task.
		tradePwdDialog.setNeedDismissDialog(false);
		tradePwdDialog.setCanceledOnTouchOutside(false);
		tradePwdDialog.setConfirmButtonText(R.string.ok_btn);
		tradePwdDialog.setCancelButtonText(R.string.cancel_str);
		tradePwdDialog.setClickListener(new AppointPasswordDialogListener(this, pwdEdit, model));
		tradePwdDialog.showDialog();
	}

	/**
	 * Requests the booked task with the given id; success goes to GrabSuccessResponseListener and
	 * failure to HuodongDetailErrorListener.
	 */
	void getReserveTask(String taskId) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("taskId", taskId);
		getDataFromServer(1, "https://m.taskapp.example/api/v30/task4Client/getReserveTask", map,
						  new ResponseTypeToken(this), new GrabSuccessResponseListener(this),
						  new HuodongDetailErrorListener(this));
	}

	/**
	 * Books one unit of the task, sending the trade password with the request.
	 */
	void appointTask(String tradePassCode, String taskId) {
		showWaitingDialog();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("taskId", taskId);
		map.put("receiveCount", "1");
		map.put("tradePassCode", tradePassCode);
		// The request is built here instead of through getDataFromServer so that its retry policy
		// can be set.
		QBaoJsonRequest request = new QBaoJsonRequest<>(1, ServerUrl.URL_APPIONT_TASK, QBDataModel.class,
			new BookTaskResponseListener(this), mErrorListener);
		request.addParams(map);
		// DefaultRetryPolicy(45000, 1, 1.0F) gives a 45 second timeout, one retry and a backoff
		// multiplier of 1, so the retry also waits up to 45 seconds.
		request.setRetryPolicy(new DefaultRetryPolicy(45000, 1, 1.0F));
		executeRequest(request);
	}

	/**
	 * Receives count units at once, using the loaded detail's id as the task id.
	 */
	void receiveTaskBatch(int count) {
		showWaitingDialog();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("taskId", "" + activityDetail.getId());
		map.put("receiveCount", String.valueOf(count));
		getDataFromServer(1, ServerUrl.URL_RECEIVE_TASK_BATCH, map, QBStringDataModel.class,
						  new TaskReceiveResponseListener(this), new TaskReceiveErrorListener(this));
	}

	/**
	 * Asks the user to recharge when the balance is too low.
	 */
	void showBalanceNotEnoughDialog(String msg) {
		promptDialog = new MyPromptDialog(this);
		promptDialog.setNeedCloseInput();
		promptDialog.setConfirmButtonText("确定");
		promptDialog.setCancelButtonText("取消");
		// An empty or null message falls back to the built-in text about an insufficient balance.
		promptDialog.setMsg(TextUtils.isEmpty(msg) ? "您的账户余额不足,请充值后再试" : msg);
		promptDialog.setTitle("提示");
		promptDialog.setNeedDismissDialog(false);
		promptDialog.setCanceledOnTouchOutside(false);
		promptDialog.setButtonVisiableModel(3);
		promptDialog.showDialog();
		// The click listener is attached after showDialog, on the dialog now held in promptDialog.
		promptDialog.setClickListener(new BalanceNotEnoughClickListener(this));
	}

	/**
	 * Receives count units of the activity, using the loaded detail's id as the activity id.
	 */
	void receiveHuodong(int count) {
		showWaitingDialog();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("activityId", "" + activityDetail.getId());
		map.put("receiveCount", String.valueOf(count));
		getDataFromServer(1, "https://mtask.taskapp.example/v34/userAc/receive", map, QBDataModel.class,
						  new TaskReceiveResultListener(this), new ReloginErrorListener(this));
	}

	/**
	 * Chooses the flow from taskItem. A booked order task asks to cancel the booking, an unbooked
	 * one asks to confirm the booking fee, and a normal task asks to confirm the grab with the
	 * detail's margins. With no taskItem the receive dialog opens.
	 */
	@OnClick(R.id.ok_tv)
	public void lingqurenwu(View view) {
		if(taskItem != null) {
			if(taskItem.getIsOrderTask() == 1) {
				// Only isReserve values 1 and 0 are handled; any other value makes the click do
				// nothing.
				if(taskItem.getIsReserve() == 1) {
					//取消预约
					MyPromptDialog dialog = new MyPromptDialog(this);
					dialog.setNeedCloseInput();
					dialog.setConfirmButtonText("确定");
					dialog.setCancelButtonText("我再想想");
					dialog.setMsg("您确定要取消预约？");
					dialog.setTitle("提示");
					dialog.setNeedDismissDialog(false);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setButtonVisiableModel(3);
					dialog.showDialog();
					dialog.setClickListener(new DialogDismissListener(this, dialog));
				}
				else if(taskItem.getIsReserve() == 0) {
					//预约任务
					final TaskItemModel tmpTaskItemModel = taskItem;
					// The confirm text receives the formatted fee twice, as two arguments for the
					// appoint_confirm_tips string.
					MyPromptDialog	dialog = new MyPromptDialog(mContext);
					dialog.setNeedCloseInput();
					dialog.setConfirmButtonText("确定");
					dialog.setCancelButtonText("取消");
					dialog.setWebMsg(getString(R.string.appoint_confirm_tips,
								   Utils.formatQBB2RMB(tmpTaskItemModel.getAppointFee(),true,false,true),
								   Utils.formatQBB2RMB(tmpTaskItemModel.getAppointFee(),true,false,true)));
					dialog.setTitle("您确定要预约此任务？");
					dialog.setNeedDismissDialog(false);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setButtonVisiableModel(3);
					dialog.showDialog();
					dialog.setClickListener(new CancelCollectDialogListener(this, tmpTaskItemModel, dialog));
				}
			}
			else {
				// The grab confirmation shows the detail's margins formatted as money, so
				// activityDetail must already be loaded.
				AppointDialog dialog = new AppointDialog(mContext);
				dialog.setTitle(getString(R.string.task_grab_confirm));
				dialog.setConfirmTextRes(R.string.ok_btn);
				dialog.setCallback(new BookingDialogListener(this, dialog));
				dialog.setFormattedText("" + Utils.formatQBB2RMB(activityDetail.getMargins(), true, false, false),
										R.string.grab_money);
				dialog.show();
			}
		}
		else {
			// The receive dialog is built once with the current detail; on later clicks updateView
			// refreshes the same instance before it is shown again.
			if(receiveHelper == null) {
				receiveHelper = new ReceiveHuodongDialog(HuodongDetailActivity820.this, activityDetail);
				receiveHelper.listener = new HuodongTabSelectListener(this);
			}
			else {
				receiveHelper.updateView();
			}
			receiveHelper.showDialog();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.task_detail_menu, menu);
		// The item is captured before updateCollectMenu so that a detail that is already loaded
		// can be shown at once.
		collectMenuItem = menu.findItem(R.id.collect_menu);
		updateCollectMenu(activityDetail);
		return true;
	}

	/**
	 * Shows the collect item only for legacy ids, and sets its icon and title from getIsCollect,
	 * where 1 means collected.
	 */
	void updateCollectMenu(HuodongDetail820 result) {
		// The detail can also come before the menu is made; onCreateOptionsMenu then shows it.
		if(result == null || collectMenuItem == null) return;
		if(isLegacyActivity()) {
			collectMenuItem.setVisible(true);
		}
		else {
			collectMenuItem.setVisible(false);
		}
		if(result.getIsCollect() == 1) {
			collectMenuItem.setIcon(R.drawable.icon_topbar_favoriate_select3);
			collectMenuItem.setTitle("取消收藏");
		}
		else {
			collectMenuItem.setIcon(R.drawable.icon_topbar_favoriate3);
			collectMenuItem.setTitle("收藏");
		}
	}

	/**
	 * Handles the collect and share items and passes every other item to the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch(item.getItemId()) {
			case R.id.collect_menu:
				// Already collected, so the tag is removed; this request sends the id under
				// "taskIds", while the collect request uses "taskId". Both branches read
				// activityDetail without a null check, so they expect the detail to have loaded.
				if(activityDetail.getIsCollect() == 1) {
					//取消收藏
					showWaitingDialog();
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("taskIds", "" + activityDetail.getId());

					getDataFromServer(1, "https://mtask.taskapp.example/v34/task/cancelTaskTag", map,
									  QBStringDataModel.class, new CollectCancelSuccessListener(this),
									  new CancelCollectErrorListener(this));
				}
				else {
					//收藏
					if(activityDetail.getIsOffline() != 0) {
						// An offline task, and after it an expired one, ends with a toast; break
						// leaves the switch before any request is sent.
						ShowUtils.showToast("任务已下架，无法收藏");
						break;
					}
					if(activityDetail.getIsOvertime() != 0) {
						ShowUtils.showToast("任务已过期，无法收藏");
						break;
					}
					showWaitingDialog();
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("taskId", "" + activityDetail.getId());
					getDataFromServer(1, "https://mtask.taskapp.example/v34/task/interestTaskTag", map,
									  QBStringDataModel.class, new CollectResponseListener(this),
									  new CollectErrorListener(this));
				}
				break;
			// Share checks expiry first and then offline state, which is the reverse of the
			// collect order, so a task that is both shows the expired toast.
			case R.id.share_menu:
				if(activityDetail != null) {
					if(activityDetail.getIsOvertime() != 0) {
						ShowUtils.showToast("任务已过期，无法分享");
						break;
					}

					if(activityDetail.getIsOffline() != 0) {
						ShowUtils.showToast("任务已下架，无法分享");
						break;
					}

					// An empty share URL for type -1 ends with a toast and returns true right
					// away.
					if(TextUtils.isEmpty(activityDetail.getShareUrl(-1))) {
						ShowUtils.showToast(R.string.can_not_share_net_error_str);
						return true;
					}
					QianbaoShareActivity.share(this, activityDetail, 3);
				}
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

	/**
	 * Rebuilds the comment section from results returned by the comment screens. Only RESULT_OK
	 * with request code 1009 or 2000 is handled.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			// For code 1009 the extra holds a CommentItem whose getData carries the total count
			// and the whole new list.
			if(requestCode == 1009) {
				if(data != null) {
					try {
						// A missing extra or any other exception in this block is caught and
						// printed, so the screen keeps its old comments.
						CommentItem item = ((CommentItem) data.getSerializableExtra("data")).getData();
						ArrayList<CommentItem> commentItems = item.getDataList();
						activityDetail.setCommentTotalCount((int) item.getTotalcount());
						commentCountText.setText(activityDetail.getCommentTotalCount() + "条评论");
						ArrayList<HuodongComment820> comments = activityDetail.getCommentList();
						// The detail's own list is cleared and refilled in place, copying each
						// field across, so activityDetail and the section stay in step.
						comments.clear();
						for(CommentItem commentItem : commentItems) {
							HuodongComment820 comment = new HuodongComment820();
							comment.setAvatar(commentItem.getAvatar());
							comment.setContent(commentItem.getContent());
							comment.setCreateTime(commentItem.getCreateTime());
							comment.setId(commentItem.getId());
							comment.setMessage(commentItem.getMessage());
							comment.setMsgType(commentItem.getMsgType());
							comment.setReplyId(commentItem.getReplyId());
							comment.setReplyUserId(commentItem.getReplyUserId());
							comment.setReplyUserName(commentItem.getReplyUserName());
							comment.setShowName(commentItem.getShowName());
							comment.setUserId(commentItem.getUserId());
							comment.setUserName(commentItem.getUserName());
							comments.add(comment);
						}
						showComments(activityDetail.getCommentList());
					}
					catch(Exception e) {
						e.printStackTrace();
					}
				}
			} else if (requestCode == 2000) {
				// For code 2000 the extra is a single CommentItem, which replaces the whole list.
				if(data != null) {
					CommentItem item = (CommentItem) data.getSerializableExtra("data");
					activityDetail.setCommentTotalCount((int) item.getTotalcount());
					// The count label is fixed at one comment, while the stored total count comes
					// from the item.
					commentCountText.setText("1条评论");
					ArrayList<HuodongComment820> comments = activityDetail.getCommentList();
					comments.clear();
					HuodongComment820 comment = new HuodongComment820();
					comment.setAvatar(item.getAvatar());
					comment.setContent(item.getContent());
					comment.setCreateTime(item.getCreateTime());
					comment.setId(item.getId());
					comment.setMessage(item.getMessage());
					comment.setMsgType(item.getMsgType());
					comment.setReplyId(item.getReplyId());
					comment.setReplyUserId(item.getReplyUserId());
					comment.setReplyUserName(item.getReplyUserName());
					comment.setShowName(item.getShowName());
					comment.setUserId(item.getUserId());
					comment.setUserName(item.getUserName());
					comments.add(comment);
					showComments(activityDetail.getCommentList());
				}
			}
		}
	}

	// 8 avatars per row: the first row takes the first 8, the second row the rest
	void showReceivePeople(ArrayList<HuodongReceivePeople820> receivers) {
		if(receivers != null && receivers.size() != 0) {
			// Each avatar is one eighth of the screen width after 61 dp are taken off. For
			// example, with a width of 1080 px and 61 dp equal to 183 px, the size is 897 / 8 =
			// 112 px, because integer division drops the remainder.
			int avatarSize = (ScreenUtil.getWidth() - Utils.dpToPixel(mContext, 61)) / 8;
			// One LayoutParams object with a 3 dp left margin is shared by every avatar in both
			// rows.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(avatarSize, avatarSize);
			params.leftMargin = Utils.dpToPixel(mContext, 3);
			receiverSection.setVisibility(View.VISIBLE);
			if(receivers.size() > 0) {
				receiverLayout1.setVisibility(View.VISIBLE);
				int size = receivers.size();
				// The first row takes min(size, 8) receivers; for 11 receivers that is 8, and the
				// other 3 go to the second row.
				int firstRowCount = size >= 8 ? 8 : size;
				for(int i = 0; i < firstRowCount; i++) {
					receivers.get(i);
					// Avatars reuse the row's existing children by index, so each row layout must
					// already hold enough ImageView children.
					ImageView avatar = (ImageView) receiverLayout1.getChildAt(i);
					avatar.setLayoutParams(params);
					avatar.setOnClickListener(new HuodongDetailClickListener(this));
					mImageFetcher.loadImage(receivers.get(i).getAvatar(), avatar,
						NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.login_head_def));
				}
				if(receivers.size() > 8) {
					receiverLayout2.setVisibility(View.VISIBLE);
					for(int i = 8; i < receivers.size(); i++) {
						// Receiver i uses child i - 8 of the second row; for example, receiver 10
						// uses child 2.
						ImageView avatar = (ImageView) receiverLayout2.getChildAt(i - 8);
						avatar.setLayoutParams(params);
						avatar.setOnClickListener(new HuodongDetailViewClickListener(this));
						mImageFetcher.loadImage(receivers.get(i).getAvatar(), avatar,
							NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.login_head_def));
					}
				}
			}
		}
	}

	// a price is only formatted when it parses as a whole number once the commas are removed
	void showGoods(ArrayList<HuodongGoods820> goods) {
		// Fills at most five fixed goods slots in order, each nested inside the check for the one
		// before; slots are never hidden again here.
		if(goods != null && goods.size() != 0) {
			goodsSection.setVisibility(View.VISIBLE);
			if(goods.size() > 0) {
				goodsLayout1.setVisibility(View.VISIBLE);
				goodsName1.setText(goods.get(0).getGoodsName());
				// Commas are removed only for the test. For example, "1,200" becomes "1200", which
				// parses, so the original "1,200" is passed to formatQBB2RMB; "12.5" fails to
				// parse and is shown unchanged.
				String price1 = goods.get(0).getGoodsPrice().replace(",", "");
				try {
					Integer.parseInt(price1);
					goodsPrice1.setText("" + Utils.formatQBB2RMB(goods.get(0).getGoodsPrice(), false, true, false));
				}
				catch(NumberFormatException e) {
					goodsPrice1.setText(goods.get(0).getGoodsPrice());
				}
				// Stock is shown as a count between the "库存" and "件" labels; pictures load through
				// the image fetcher with thumb_bg as the placeholder.
				goodsStockText1.setText("库存" + goods.get(0).getStock() + "件");
				mImageFetcher.loadImage(goods.get(0).getGoodsImg(), goodsImage1,
					NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.thumb_bg));
				if(goods.size() > 1) {
					goodsLayout2.setVisibility(View.VISIBLE);
					goodsName2.setText(goods.get(1).getGoodsName());
					String price2 = goods.get(1).getGoodsPrice().replace(",", "");
					try {
						Integer.parseInt(price2);
						goodsPrice2.setText("" + Utils.formatQBB2RMB(goods.get(1).getGoodsPrice(), false, true, false));
					}
					catch(NumberFormatException e) {
						goodsPrice2.setText(goods.get(1).getGoodsPrice());
					}
					goodsStockText2.setText("库存" + goods.get(1).getStock() + "件");
					mImageFetcher.loadImage(goods.get(1).getGoodsImg(), goodsImage2,
						NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.thumb_bg));
					if(goods.size() > 2) {
						goodsLayout3.setVisibility(View.VISIBLE);
						goodsName3.setText(goods.get(2).getGoodsName());
						String price3 = goods.get(2).getGoodsPrice().replace(",", "");
						try {
							Integer.parseInt(price3);
							goodsPrice3.setText("" + Utils.formatQBB2RMB(goods.get(2).getGoodsPrice(), false, true, false));
						}
						catch(NumberFormatException e) {
							goodsPrice3.setText(goods.get(2).getGoodsPrice());
						}
						goodsStockText3.setText("库存" + goods.get(2).getStock() + "件");
						mImageFetcher.loadImage(goods.get(2).getGoodsImg(), goodsImage3,
							NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.thumb_bg));
						if(goods.size() > 3) {
							goodsLayout4.setVisibility(View.VISIBLE);
							goodsName4.setText(goods.get(3).getGoodsName());
							String price4 = goods.get(3).getGoodsPrice().replace(",", "");
							try {
								Integer.parseInt(price4);
								goodsPrice4.setText("" + Utils.formatQBB2RMB(goods.get(3).getGoodsPrice(), false, true, false));
							}
							catch(NumberFormatException e) {
								goodsPrice4.setText(goods.get(3).getGoodsPrice());
							}
							goodsStockText4.setText("库存" + goods.get(3).getStock() + "件");
							mImageFetcher.loadImage(goods.get(3).getGoodsImg(), goodsImage4,
								NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.thumb_bg));
							if(goods.size() > 4) {
								goodsLayout5.setVisibility(View.VISIBLE);
								goodsName5.setText(goods.get(4).getGoodsName());
								String price5 = goods.get(4).getGoodsPrice().replace(",", "");
								try {
									Integer.parseInt(price5);
									goodsPrice5.setText("" + Utils.formatQBB2RMB(goods.get(4).getGoodsPrice(), false, true, false));
								}
								catch(NumberFormatException e) {
									goodsPrice5.setText(goods.get(4).getGoodsPrice());
								}
								goodsStockText5.setText("库存" + goods.get(4).getStock() + "件");
								mImageFetcher.loadImage(goods.get(4).getGoodsImg(), goodsImage5,
									NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.thumb_bg));
							}
						}
					}
				}
			}
		}
	}
}
