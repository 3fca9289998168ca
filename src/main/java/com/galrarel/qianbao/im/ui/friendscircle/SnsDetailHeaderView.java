/*
 * Builds the header of a friends-circle post detail page: author avatar, name and time, the post
 * text with a clickable topic prefix and web links, up to nine pictures, and a three-tab bar (all
 * comments, friends' comments, likes). The constructors inflate the layout, attach listeners and
 * load resources, in that order. setSnsDetailActivity must be called before setData, because
 * loading the avatar and pictures goes through the activity's image fetcher. setData then fills
 * every part from one FriendsCircle. That post is kept in circle and is read later by
 * setCommentCount, the topic span and the link spans.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.chat.BaseClickableSpan.ClickInterceptor;
import com.galrarel.qianbao.im.logic.chat.ChatLinkMatcher;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.HtmlClickableSpan;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.model.vcard.SimpleUserInfo;
import com.galrarel.qianbao.im.ui.base.PageInitializer;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.FaceUtil;
import com.galrarel.qianbao.im.views.MySelectedDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SnsDetailHeaderView extends LinearLayout implements PageInitializer {

	/**
	 * One instance shared by every header; here it only posts the delayed ResetFlagTask after a
	 * topic click.
	 */
	static final Handler handler = new Handler();

	int largePicSize;
	int middlePicSize;
	private int smallPicSizeMax;

	protected SnsDetailActivity activity;

	protected Context context;
	protected Resources resources;
	protected LayoutInflater inflater;
	/** 头像 */
	protected FrameLayout avatarContainer;
	/** Head Head **/
	protected RecyclingImageView headImage;
	/** user nick name */
	protected TextView nameText;
	/** time text */
	protected TextView timeText;
	/**
	 * report or delete
	 */
	protected ImageButton reportButton;
	/** content */
	protected ExpandableTextView contentText;

	protected TextView openText;
	protected TextView closeText;

	/** containers */
	protected LinearLayout textContainer;
	protected FrameLayout picContainer;
	protected LinearLayout attachmentContainer;

	/** friend circle entity */
	protected FriendsCircle circle;

	/** comment tab container */
	private LinearLayout commentTabContainer;

	private TextView allCommentCountText;
	private TextView friendCommentCountText;
	private TextView likeCountText;
	private ImageView allCommentSelected;
	private ImageView friendCommentSelected;
	private ImageView likeSelected;

	/**
	 * Empty until initData loads the resource string; passed to getShowName as the fallback name.
	 */
	private String unknownNickname = "";

	private Pattern webLinkPattern;
	private String webLinkText;
	private int topicColor;

	/**
	 * Set to true by TopicClickSpan.onClick; a ResetFlagTask is posted 500 ms later.
	 */
	boolean topicClicked = false;

	CommentTabClickListener commentTabListener = null;

	/**
	 * tab change listener
	 */
	interface CommentTabClickListener {
		void onCommentTabClick(boolean isExpanded, int position);
	}

	/**
	 * Holds -1 until a tab is selected; the select methods then store 0 for all comments, 1 for
	 * friends' comments and 2 for likes.
	 */
	int currentTab = -1;

	public void setOnCommentTabClickListener(CommentTabClickListener listener) {
		commentTabListener = listener;
	}

	public SnsDetailHeaderView(Context context) {
		super(context);
		// initViews must run before bindListener, which needs the views it finds. initData must
		// run before setTotalWidth, which reads picSpan.
		initViews(context, null);
		bindListener();
		initData();
	}

	public SnsDetailHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, null);
		bindListener();
		initData();
	}

	/**
	 * set activity instance
	 * 
	 * @param activity
	 */
	public void setSnsDetailActivity(SnsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void initViews(Context context, View rootView) {
		this.context = context;
		resources = context.getResources();
		inflater = LayoutInflater.from(context);
		this.setOrientation(VERTICAL);
		// Passing this as the root attaches the inflated layout to this LinearLayout, so the
		// returned view is this header.
		final View view = inflater.inflate(R.layout.sns_detail_header, this);
		// 头像
		avatarContainer = (FrameLayout) view.findViewById(R.id.comment_avatar);
		headImage = (RecyclingImageView) view.findViewById(R.id.img_head);
		// 头像名称
		nameText = (TextView) view.findViewById(R.id.txt_name);
		// 头像对应时间
		timeText = (TextView) view.findViewById(R.id.txt_time_and_address);
		// 删除
		reportButton = (ImageButton) view.findViewById(R.id.btn_report);

		textContainer = (LinearLayout) view.findViewById(R.id.text_container);
		contentText = (ExpandableTextView) view.findViewById(R.id.txt_content);//设置输入的文字
		contentText.setMovementMethod(LinkMovementMethod.getInstance());
		contentText.setHighlightColor(getResources().getColor(R.color.clickable_bg_color));
		openText = (TextView) view.findViewById(R.id.txt_open);
		closeText = (TextView) view.findViewById(R.id.txt_close);
		// 展开收起

		picContainer = (FrameLayout) view.findViewById(R.id.pic_container);//设置装载图片的容器

		attachmentContainer = (LinearLayout) view.findViewById(R.id.attachment_container);
		// The base returns 0, so nothing is added; an override returning a layout id gets that
		// layout inflated into attachmentContainer.
		if (getLayoutId() > 0) {
			inflater.inflate(getLayoutId(), attachmentContainer);
		}
		commentTabContainer = (LinearLayout) findViewById(R.id.comment_tab_container);
		allCommentCountText = (TextView) view.findViewById(R.id.tv_all_comment_count);
		friendCommentCountText = (TextView) view.findViewById(R.id.tv_friend_comment_count);
		likeCountText = (TextView) view.findViewById(R.id.tv_like_count);
		friendCommentSelected = (ImageView) view.findViewById(R.id.img_friend_comment_selected);
		allCommentSelected = (ImageView) view.findViewById(R.id.img_all_comment_selected);
		likeSelected = (ImageView) findViewById(R.id.img_like_selected);
	}

	@Override
	public void bindListener() {
		avatarContainer.setOnClickListener(new SnsHeaderAvatarClickListener(this));
		nameText.setOnClickListener(new SnsHeaderUserClickListener(this));
		contentText.setOnLongClickListener(new SnsHeaderLongClickListener(this));
		reportButton.setOnClickListener(new SnsHeaderDeleteClickListener(this));
		friendCommentCountText.setOnClickListener(new SnsHeaderTabTwoClickListener(this));
		allCommentCountText.setOnClickListener(new SnsHeaderTabOneClickListener(this));
		likeCountText.setOnClickListener(new SnsHeaderTabThreeClickListener(this));
		linkClickListener = new SnsLinkOpenCallback(this);
	}

	@Override
	public void initData() {
		// webLinkText serves two roles: it replaces each link in the post text, and it is compiled
		// as the regex that finds those replacements again.
		unknownNickname = resources.getString(R.string.chat_nickname_unknown);
		webLinkText = resources.getString(R.string.sns_web_link);
		topicColor = resources.getColor(R.color.common_blue_text_color);
		largePicSize = resources.getDimensionPixelSize(R.dimen.sns_detail_pic_size_large);
		middlePicSize = resources.getDimensionPixelSize(R.dimen.sns_detail_pic_size_middle);
		smallPicSizeMax = resources.getDimensionPixelSize(R.dimen.sns_detail_pic_size_small_max);
		picSpan = resources.getDimensionPixelSize(R.dimen.sns_detail_pic_span);

		webLinkPattern = Pattern.compile(webLinkText);
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	/**
	 * @param circle
	 * @param currentTabIndex 0 selects the friend comment tab, anything else the all comment tab
	 */
	protected void setData(FriendsCircle circle, int currentTabIndex) {
		this.circle = circle;
		reportButton.setTag(this.circle);

		updateUserInfo();
		String timeString = DateUtil.formatSnsDate(this.circle.createTime);
		timeText.setText(timeString);

		if (!TextUtils.isEmpty(this.circle.content) || (this.circle.topics != null && !TextUtils.isEmpty(this.circle.topics.name))) {
			contentText.setExpanded(true);
			contentText.setTag(this.circle);
			textContainer.setVisibility(View.VISIBLE);
			String content = this.circle.content;
			ArrayList<String> weblinks = new ArrayList<String>(4);
			// Each link is replaced by webLinkText and the original is stored in order. For
			// example, "see a.com and b.com" becomes "see X and X" with weblinks [a.com, b.com],
			// where X stands for webLinkText.
			CharSequence charSequence = extractWebLinks(weblinks, content);
			SpannableStringBuilder ssb = null;
			if (this.circle.topics != null && !TextUtils.isEmpty(this.circle.topics.name)) {
				String info = resources.getString(R.string.sns_topic, this.circle.topics.name);
				// The topic text is placed before the body, and both topic spans cover only [0,
				// info.length()), so the body keeps its own styling.
				String destString = info + charSequence;
				ssb = new SpannableStringBuilder(destString);
				ssb.setSpan(new TopicClickSpan(), 0, info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssb.setSpan(new ForegroundColorSpan(topicColor), 0, info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				ssb = new SpannableStringBuilder(charSequence);
			}
			// Link spans are applied after the prefix is joined, so that match offsets refer to
			// the final string.
			applyLinkSpans(weblinks, ssb);

			// Face formatting runs last, on the builder that already holds the topic and link
			// spans.
			CharSequence spanned = FaceUtil.getInstance().formatTextToFace(ssb, FaceUtil.FACE_TYPE.CHAT_TEXTVIEW);
			contentText.setText(spanned);

		} else {
			contentText.setTag(null);
			contentText.setExpandListener(null);
			openText.setOnClickListener(null);
			closeText.setOnClickListener(null);
			contentText.setText("分享");
		}

		// This argument uses its own numbering: 0 selects the friends' tab, which stores
		// currentTab 1. Any other value selects the all-comments tab, which stores 0.
		if (currentTabIndex == 0) {
			selectFriendCommentTab();
		} else {
			selectAllCommentTab();
		}

		// Pictures are set up last, after the author info and text.
		setPics(this.circle);
	}

	/**
	 * update user info
	 */
	public final void updateUserInfo() {
		// Cached user info for the author overrides the post's fields. remarkName is always
		// copied, even when null, while userName and avatarUrl change only when the cache value is
		// non-empty.
		SimpleUserInfo userInfo = (SimpleUserInfo) QianbaoApplication.getInstance().getUserInfoMap().get(circle.userId);
		if (userInfo != null) {
			circle.nickName = userInfo.remarkName;
			String userName = userInfo.getShowNameExcludeRemarkName();
			if (!TextUtils.isEmpty(userName)) {
				circle.userName = userName;
			}
			if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
				// 填充头像
				circle.avatarUrl = userInfo.avatarUrl;
			}
		}
		String name = circle.getShowName(unknownNickname);
		nameText.setText(name);
		// Both the name and the avatar are tagged with the userId, so their click listeners can
		// tell which user was tapped.
		nameText.setTag(circle.userId);
		activity.getImageFetcher().loadImage(circle.avatarUrl, headImage,
				BitmapUtil.getDefaultHeadBitmap());
		avatarContainer.setTag(circle.userId);
	}

	/**
	 * Returns "" for null or empty content. appendReplacement reads webLinkText as a replacement
	 * string, so any '$' or '\' in it has special meaning.
	 */
	private CharSequence extractWebLinks(ArrayList<String> weblinks, CharSequence content) {
		String txtContent;
		if (TextUtils.isEmpty(content)) {
			txtContent = "";
		} else {
			Matcher matcher = ChatLinkMatcher.getMatcher(content.toString());
			StringBuffer stringBuffer = new StringBuffer();

			while (matcher.find()) {
				String webLink = matcher.group();
				weblinks.add(webLink);
				matcher.appendReplacement(stringBuffer, webLinkText);
			}
			matcher.appendTail(stringBuffer);
			txtContent = stringBuffer.toString();
		}
		return txtContent;
	}

	private void applyLinkSpans(ArrayList<String> weblinks, SpannableStringBuilder ssb) {
		if (!weblinks.isEmpty()) {
			// The search runs over the whole text, topic prefix included. The nth match gets the
			// nth collected link.
			Matcher matcher = webLinkPattern.matcher(ssb.toString());
			int index = 0;
			while (matcher.find()) {
				// Extra matches reuse the last link. With 2 links and 3 matches, indexes 0, 1, 1
				// are used.
				if (index > weblinks.size() - 1) {
					index = weblinks.size() - 1;
				}
				String link = weblinks.get(index++);
				HtmlClickableSpan clickableSpan = new HtmlClickableSpan(context, link, circle.userId,
						R.color.common_blue_text_color);
				// Every link span shares the one interceptor created in bindListener.
				clickableSpan.setClickInterceptor(linkClickListener);
				ssb.setSpan(clickableSpan, matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	private ClickInterceptor linkClickListener;

	/**
	 * set tab bar text
	 * 
	 * @param friendCommentCount
	 */
	public void setCommentCount(int friendCommentCount) {
		// Requires setData to have run first, since the all-comments and like counts come from
		// circle.commentCount and circle.replyCount. Only the friends' count is passed in.
		Resources res = context.getResources();

		allCommentCountText.setText(res.getString(R.string.sns_all_comment_text, circle.commentCount));
		friendCommentCountText.setText(res.getString(R.string.sns_friend_comment_text, friendCommentCount));
		likeCountText.setText(res.getString(R.string.sns_like_text, circle.replyCount));
	}

	/**
	 * select all comment tab
	 */
	public final void selectAllCommentTab() {
		currentTab = 0;
		friendCommentCountText.setTextColor(resources.getColor(R.color.common_gray_text));
		allCommentCountText.setTextColor(resources.getColor(R.color.common_gray_black_text_color));
		likeCountText.setTextColor(resources.getColor(R.color.common_gray_text));
		friendCommentSelected.setVisibility(View.GONE);
		allCommentSelected.setVisibility(View.VISIBLE);
		likeSelected.setVisibility(View.GONE);
	}

	/**
	 * select friend comment tab
	 */
	public final void highlightAllCommentTab() {
		// Goes through setCurrentTabIndex, where 0 selects the all-comments tab.
		setCurrentTabIndex(0);
	}

	/** Long press on the header: the copy menu for the post text. */
	static void showItemDialog(SnsDetailHeaderView view) {
		showCopyDialog(view);
	}

	public final void highlightFriendCommentTab() {
		selectFriendCommentTab();
	}

	public final void selectFriendCommentTab() {
		currentTab = 1;
		friendCommentCountText.setTextColor(resources.getColor(R.color.common_gray_black_text_color));
		allCommentCountText.setTextColor(resources.getColor(R.color.common_gray_text));
		likeCountText.setTextColor(resources.getColor(R.color.common_gray_text));
		friendCommentSelected.setVisibility(View.VISIBLE);
		allCommentSelected.setVisibility(View.GONE);
		likeSelected.setVisibility(View.GONE);
	}

	/**
	 * select like tab
	 */
	public final void selectLikeTab() {
		currentTab = 2;
		final Resources resources = getResources();
		likeCountText.setTextColor(resources.getColor(R.color.common_gray_black_text_color));
		friendCommentCountText.setTextColor(resources.getColor(R.color.common_gray_text));
		allCommentCountText.setTextColor(resources.getColor(R.color.common_gray_text));
		likeSelected.setVisibility(View.VISIBLE);
		friendCommentSelected.setVisibility(View.GONE);
		allCommentSelected.setVisibility(View.GONE);
	}

	/**
	 * 设置图片
	 * 
	 * @param circle
	 */
	private void setPics(FriendsCircle circle) {
		// The first list is used as local file paths and the second as remote URLs, matched by
		// index. The remote list alone sets how many pictures there are.
		List<String> localUrls = circle.getPraiseUserNames();//获取本存路径url
		List<String> attachs = circle.getUserNames();//获取服务器端url
		if (attachs == null || attachs.isEmpty()) {
			picContainer.setVisibility(View.GONE);
		} else {
			// Clears the old image views, because setData can run again on the same header.
			picContainer.removeAllViews();
			picContainer.setVisibility(View.VISIBLE);
			int size = attachs.size();
			// At most nine pictures are shown, which fills the three-by-three grid in
			// layoutPicture.
			if (size > 9) {
				size = 9;
			}
			for (int i = 0; i < size; i++) {
				RecyclingImageView imageView = new RecyclingImageView(getContext());
				imageView.setClickable(true);
				imageView.setFocusable(false);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setOnClickListener(picClickListener);
				picContainer.addView(imageView);
				// The tag holds the picture's index for the preview click listener.
				imageView.setTag(i);
				String filePath = null;
				String url = null;
				if (localUrls != null && localUrls.size() > i) {
					filePath = localUrls.get(i);
				}
				url = attachs.get(i);

				Object bitmapWork = null;
				// A local file that still exists is loaded directly. Otherwise the remote URL is
				// sized with addAvatarSize200 and fetched.
				if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {//根据不同路径创建不同bitmap加载对象
					bitmapWork = new com.android.bitmapfun.source.LocalImageSource(filePath, 1);
				}
				if (bitmapWork == null) {
					url = ChatUtil.addAvatarSize200(url);
					bitmapWork = url;
				}
				activity.getImageFetcher().loadImage(bitmapWork,
						imageView, BitmapUtil.getDefaultBitmap(), new SnsHeaderImageLoadListener(this, size));
			}
		}
	}

	/** 预览大图 */
	private OnClickListener picClickListener = new SnsPicturePreviewClickListener(this);

	int picWidth;
	int picSpan;

	/**
	 * Splits the width left after two paddings and two gaps into three columns, with a cap. For
	 * example, w=1080, padding 30 and picSpan 10 give 1080-60-20=1000, then 1000/3=333, limited to
	 * smallPicSizeMax. picWidth stays 0 until this is called.
	 */
	public void setTotalWidth(int w) {
		picWidth = w;
		picWidth -= resources.getDimensionPixelSize(R.dimen.common_horizontal_padding) * 2;
		picWidth -= picSpan * 2;
		picWidth = picWidth / 3;
		if (picWidth > smallPicSizeMax) {
			picWidth = smallPicSizeMax;
		}
	}

	/**
	 * No underline is drawn, so the topic shows only its blue color. A click sets topicClicked,
	 * schedules ResetFlagTask 500 ms later and opens the topic feed with circle.topics.
	 */
	final class TopicClickSpan extends ClickableSpan {
		final SnsDetailHeaderView headerView = SnsDetailHeaderView.this;

		@Override
		public final void updateDrawState(TextPaint paint) {
			paint.setUnderlineText(false);
		}

		@Override
		public final void onClick(View widget) {
			NBSEventTrace.onClickEvent(widget);
			topicClicked = true;
			handler.postDelayed(new ResetFlagTask(this), 500);
			Intent intent = new Intent(context, SnsTopicFeedActivity.class);
			intent.putExtra("topic", circle.topics);
			context.startActivity(intent);
		}
	}

	public int getCommentTabHeight() {
		// Returns 0 until the tab bar has been laid out.
		return commentTabContainer.getHeight();
	}

	/** Shows the given tab as chosen: 0 all comments, 1 friends' comments, 2 likes. */
	public void setCurrentTabIndex(int index) {
		if (index == 0) {
			selectAllCommentTab();
		} else if (index == 1) {
			selectFriendCommentTab();
		} else if (index == 2) {
			selectLikeTab();
		} else {
			// Unknown indexes are stored without changing any tab's look.
			currentTab = index;
		}
	}

	public int getCurrentTabIndex() {
		return currentTab;
	}

	/**
	 * A one-item dialog with no title; CopyTextDialogListener handles the choice.
	 */
	static void showCopyDialog(SnsDetailHeaderView view) {
		MySelectedDialog dialog = new MySelectedDialog(view.getContext(), 1);
		List<DialogItemContent> list = new ArrayList<DialogItemContent>();
		DialogItemContent content = new DialogItemContent();
		content.item_content = "\u590d\u5236";
		list.add(content);
		dialog.setListContent(list);
		dialog.setTitleVisiable(false);
		dialog.setClickListener(new CopyTextDialogListener(view));
		dialog.showDialog();
	}

	/**
	 * a single picture is sized by its orientation, several pictures are laid out in a grid of three columns
	 */
	static void layoutPicture(SnsDetailHeaderView view, ImageView imageView, Bitmap bitmap, int position, int picCount) {
		FrameLayout.LayoutParams params;
		if (picCount == 1) {
			if (bitmap == null) {
				return;
			}
			params = new FrameLayout.LayoutParams(view.middlePicSize, view.middlePicSize);
			if (bitmap.getWidth() > bitmap.getHeight()) {
				params.width = view.largePicSize;
				params.height = view.middlePicSize;
			} else if (bitmap.getWidth() < bitmap.getHeight()) {
				params.width = view.middlePicSize;
				params.height = view.largePicSize;
			} else {
				params.width = view.middlePicSize;
				params.height = view.middlePicSize;
			}
		} else {
			// Several pictures fill rows of three. With picWidth 300 and picSpan 10, position 4
			// gets left 310 and top 310. Positions from setPics are 0 to 8.
			params = new FrameLayout.LayoutParams(view.picWidth, view.picWidth);
			int top = 0;
			int left;
			if (position < 3) {
				left = (view.picWidth + view.picSpan) * position;
			} else if (position < 6) {
				left = (view.picWidth + view.picSpan) * (position - 3);
				top = view.picWidth + view.picSpan;
			} else {
				left = (view.picWidth + view.picSpan) * (position - 6);
				top = (view.picWidth + view.picSpan) * 2;
			}
			params.leftMargin = left;
			params.topMargin = top;
		}
		params.gravity = Gravity.TOP | Gravity.LEFT;
		imageView.setLayoutParams(params);
	}

	/**
	 * A one-item delete dialog; SnsDeleteDialogListener receives the feedId.
	 */
	static void showDeleteDialog(SnsDetailHeaderView view, String feedId) {
		MySelectedDialog dialog = new MySelectedDialog(view.context, 1);
		List<DialogItemContent> list = new ArrayList<DialogItemContent>();
		DialogItemContent content = new DialogItemContent();
		content.item_content = view.getResources().getString(R.string.sns_delete);
		list.add(content);
		dialog.setListContent(list);
		dialog.setTitleVisiable(false);
		dialog.setClickListener(new SnsDeleteDialogListener(view, feedId));
		dialog.showDialog();
	}

	/**
	 * A one-item report dialog; SnsItemDialogListener receives the feed id, the user id and the
	 * content.
	 */
	static void showReportDialog(SnsDetailHeaderView view, String feedId, String userId, String content) {
		MySelectedDialog dialog = new MySelectedDialog(view.context, 1);
		List<DialogItemContent> list = new ArrayList<DialogItemContent>();
		DialogItemContent item = new DialogItemContent();
		item.item_content = view.getResources().getString(R.string.chat_more_tipoff);
		list.add(item);
		dialog.setListContent(list);
		dialog.setTitleVisiable(false);
		dialog.setClickListener(new SnsItemDialogListener(view, feedId, userId, content));
		dialog.showDialog();
	}
}
