/*
 * Base list item for a friends-circle feed entry: it inflates the shared item layout (header,
 * expandable text, picture grid, attachment area, comment and like counters), and subclasses put
 * their own layout into the attachment area through getLayoutId. Both constructors call initViews,
 * bindListener and initData in that order, so overrides of these run before any field initializer
 * of a subclass. setData(position) takes the entry from the FriendsCircleAdapter and refreshes
 * name and avatar from the application's user cache. It then swaps each link in the text for a
 * placeholder, lays clickable spans over the placeholders and loads up to nine pictures. The
 * static helpers take the view as a parameter to show copy, report or delete dialogs, open a user
 * page and position pictures.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.galrarel.qianbao.im.logic.chat.BaseClickableSpan;
import com.galrarel.qianbao.im.logic.chat.ChatLinkMatcher;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.HtmlClickableSpan;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.model.vcard.SimpleUserInfo;
import com.galrarel.qianbao.im.ui.base.PageInitializer;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.FaceUtil;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.views.MySelectedDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FriendsCircleView extends LinearLayout
      implements PageInitializer {
   private static final String TAG = FriendsCircleView.class.getSimpleName();
   /**
    * One Handler for all instances; NoLineClickSpan posts its ResetFlagRunnable on it 500 ms after
    * a topic click.
    */
   static final Handler handler = new Handler();

   protected Context context;
   protected Resources resources;
   protected LayoutInflater inflater;
   protected LinearLayout rootLayout;
   protected FrameLayout avatarContainer;
   protected RecyclingImageView headImage;
   protected TextView nameText;
   protected TextView timeText;
   protected ImageButton reportButton; // 举报按钮

   protected ExpandableTextView contentText;
   protected TextView openText, closeText;
   protected LinearLayout textContainer;
   protected FrameLayout picContainer;
   protected LinearLayout attachmentContainer; // 内容，比如分享商品
   private LinearLayout topicContainer;// 话题Layout

   protected ShareCallback snsViewAction;
   protected FriendsCircleAdapter circleProvider;
   private String unknownNickname = "";
   /**
    * 超链接替换后的显示文字
    */
   private String webLinkText;
   /**
    * Compiled from webLinkText in initData, so the placeholder text is read as a regular
    * expression when applyLinkSpans searches for it.
    */
   private Pattern linkPattern;
   private BaseClickableSpan.ClickInterceptor linkClickListener;
   private LinearLayout commentLayout, likeLayout;
   private TextView commentText, likeText;
   protected int position;
   /**
    * Set by setData. The static helpers and the topic span read the entry from here, so they act
    * on whichever entry was bound last.
    */
   protected FriendsCircle circle; // 动态实体

   static void showCopyDialog(FriendsCircleView view) {
      // No dialog is shown when the entry has no text to copy.
      if (!TextUtils.isEmpty(view.circle.content)) {
         MySelectedDialog dialog = new MySelectedDialog(view.getContext(), 1);
         List<DialogItemContent> items = new ArrayList<DialogItemContent>();
         DialogItemContent item = new DialogItemContent();
         item.item_content = "复制";
         items.add(item);
         dialog.setListContent(items);
         dialog.setTitleVisiable(false);
         dialog.setClickListener(new FriendsCircleCopyDialogListener(view));
         dialog.showDialog();
      }
   }

   // 单张图片按宽高比例设置尺寸，多张图片按每行三张排列
   static void layoutPicture(FriendsCircleView view, ImageView imageView, Bitmap bitmap, int index, int count) {
      FrameLayout.LayoutParams params;
      // With one picture the size follows the bitmap's shape. Wider than tall gets picSizeLarge by
      // picSizeMiddle, taller than wide gets picSizeMiddle by picSizeLarge, and a square gets
      // picSizeMiddle on both sides. A null bitmap leaves the layout unchanged.
      if (count == 1) {
         if (bitmap == null) {
            return;
         }
         params = new FrameLayout.LayoutParams(view.picSizeMiddle, view.picSizeMiddle);
         if (bitmap.getWidth() > bitmap.getHeight()) {
            params.width = view.picSizeLarge;
            params.height = view.picSizeMiddle;
         } else if (bitmap.getWidth() < bitmap.getHeight()) {
            params.width = view.picSizeMiddle;
            params.height = view.picSizeLarge;
         } else {
            params.width = view.picSizeMiddle;
            params.height = view.picSizeMiddle;
         }
      } else {
         params = new FrameLayout.LayoutParams(view.picSizeSmall, view.picSizeSmall);
         int top = 0;
         int left;
         // Grid rows of three: indexes 0 to 2 go on the first row, 3 to 5 on the second, 6 and up
         // on the third. For index 4, left is (picSizeSmall + picSpan) × 1 and top is picSizeSmall
         // + picSpan. setPics loads at most nine pictures.
         if (index < 3) {
            left = (view.picSizeSmall + view.picSpan) * index;
         } else if (index < 6) {
            left = (view.picSizeSmall + view.picSpan) * (index - 3);
            top = view.picSizeSmall + view.picSpan;
         } else {
            left = (view.picSizeSmall + view.picSpan) * (index - 6);
            top = (view.picSizeSmall + view.picSpan) * 2;
         }
         params.leftMargin = left;
         params.topMargin = top;
      }
      // Top-left gravity makes both margins count from the container's top-left corner.
      params.gravity = Gravity.TOP | Gravity.LEFT;
      imageView.setLayoutParams(params);
   }

   static void openUserPage(FriendsCircleView view, String userId) {
      SnsUserActivity.launchWithSource(view.context, userId, FriendAddSource.FEED);
   }

   static void showReportDialog(FriendsCircleView view, String userId, String feedId, String content) {
      MySelectedDialog dialog = new MySelectedDialog(view.context, 1);
      List<DialogItemContent> items = new ArrayList<DialogItemContent>();
      DialogItemContent item = new DialogItemContent();
      item.item_content = view.getResources().getString(R.string.chat_more_tipoff);
      items.add(item);
      dialog.setListContent(items);
      dialog.setTitleVisiable(false);
      dialog.setClickListener(new FriendsCircleReportDialogListener(view, userId));
      dialog.showDialog();
   }

   static void showDeleteDialog(FriendsCircleView view, String feedId) {
      MySelectedDialog dialog = new MySelectedDialog(view.context, 1);
      List<DialogItemContent> items = new ArrayList<DialogItemContent>();
      DialogItemContent item = new DialogItemContent();
      item.item_content = view.getResources().getString(R.string.sns_delete);
      items.add(item);
      dialog.setListContent(items);
      dialog.setTitleVisiable(false);
      dialog.setClickListener(new FriendsCircleDeleteDialogListener(view, feedId, null, null));
      dialog.showDialog();
   }

   /**
    * snsViewAction and circleProvider stay null on this path, so initViews chooses the regular
    * header.
    */
   public FriendsCircleView(Context context, AttributeSet attrs) {
      super(context, attrs);
      initViews(context, null);
      bindListener();
      initData();
   }

   public FriendsCircleView(Context context, ShareCallback snsViewAction, FriendsCircleAdapter circleProvider) {
      super(context);
      // Both are assigned before initViews, which checks the type of snsViewAction to pick the
      // header variant.
      this.circleProvider = circleProvider;
      this.snsViewAction = snsViewAction;
      initViews(context, null);
      bindListener();
      initData();
   }

   @Override
   public void initViews(Context context, View view) {
      this.context = context;
      resources = context.getResources();
      inflater = LayoutInflater.from(context);
      setOrientation(VERTICAL);
      // Inflating with this as parent attaches the item layout to this view, and the returned root
      // is this view itself.
      View root = inflater.inflate(R.layout.friends_circle_item, this);
      rootLayout = (LinearLayout) root.findViewById(R.id.friends_circle_item_root);
      avatarContainer = (FrameLayout) root.findViewById(R.id.common_avatar);
      headImage = (RecyclingImageView) root.findViewById(R.id.img_head);
      nameText = (TextView) root.findViewById(R.id.txt_name);
      timeText = (TextView) root.findViewById(R.id.txt_time_and_address);
      reportButton = (ImageButton) root.findViewById(R.id.btn_report);
      textContainer = (LinearLayout) root.findViewById(R.id.text_container);
      contentText = (ExpandableTextView) root.findViewById(R.id.txt_content);
      contentText.setMovementMethod(LinkMovementMethod.getInstance());
      contentText.setHighlightColor(getResources().getColor(R.color.clickable_bg_color));
      openText = (TextView) root.findViewById(R.id.txt_open);
      closeText = (TextView) root.findViewById(R.id.txt_close);
      picContainer = (FrameLayout) root.findViewById(R.id.pic_container);
      attachmentContainer = (LinearLayout) root.findViewById(R.id.attachment_container);
      // Calls the subclass override during construction; 0, the value returned here, means no
      // attachment layout is inflated.
      int layoutId = getLayoutId();
      if (layoutId > 0) {
         inflater.inflate(getLayoutId(), attachmentContainer);
      }
      topicContainer = (LinearLayout) root.findViewById(R.id.topic_container);
      commentLayout = (LinearLayout) root.findViewById(R.id.comment);
      commentText = (TextView) root.findViewById(R.id.tv_commnet);
      likeLayout = (LinearLayout) root.findViewById(R.id.like);
      likeText = (TextView) root.findViewById(R.id.tv_like);
      // USER ACTIVITY修改
      if (snsViewAction instanceof SnsUserActivity) {
         // On the user page the second header is shown, and timeText and reportButton are
         // re-pointed to its views. bindListener runs after this, so the report listener lands on
         // the visible button.
         root.findViewById(R.id.top_container).setVisibility(View.GONE);
         root.findViewById(R.id.top_container_2).setVisibility(View.VISIBLE);
         timeText = (TextView) root.findViewById(R.id.txt_time_and_address_2);
         reportButton = (ImageButton) root.findViewById(R.id.btn_report_2);
      } else {
         root.findViewById(R.id.top_container).setVisibility(View.VISIBLE);
         root.findViewById(R.id.top_container_2).setVisibility(View.GONE);
      }
   }

   @Override
   public void bindListener() {
      // Each listener is built with this view, so it can read the entry bound by setData at the
      // moment the click happens.
      rootLayout.setOnClickListener(new FriendsCircleDetailClickListener(this));
      avatarContainer.setOnClickListener(new FriendsCircleTagClickListener(this));
		nameText.setOnClickListener(new FriendsCircleUserTagListener(this));
      contentText.setOnClickListener(new FriendsCircleContentClickListener(this));
      contentText.setOnLongClickListener(new FriendsCircleLongClickListener(this));
      reportButton.setOnClickListener(new FriendsCircleAvatarClickListener(this));
      commentLayout.setOnClickListener(new FeedCommentClickListener(this));
      likeLayout.setOnClickListener(new FeedTagClickListener(this));
      topicContainer.setOnClickListener(new TopicClickListener(this));
      // Not bound to a widget. applyLinkSpans attaches it to each link span, so it must exist
      // before setData runs.
      linkClickListener = new FriendsCircleLinkListener(this);
   }

   @Override
   public void initData() {
      // Resource text, the topic color and the picture sizes are cached here. setData,
      // applyLinkSpans and layoutPicture read them, so initData must run before any of those.
      unknownNickname = resources.getString(R.string.chat_nickname_unknown);
      webLinkText = resources.getString(R.string.sns_web_link);
      topicColor = resources.getColor(R.color.common_blue_text_color);
      picSizeLarge = resources.getDimensionPixelSize(R.dimen.friends_circle_pic_size_large);
      picSizeMiddle = resources.getDimensionPixelSize(R.dimen.friends_circle_pic_size_middle);
      picSizeSmall = resources.getDimensionPixelSize(R.dimen.friends_circle_pic_size_small);
      picSpan = resources.getDimensionPixelSize(R.dimen.friends_circle_pic_span);
      linkPattern = Pattern.compile(webLinkText);

   }

   @Override
   public int getLayoutId() {
      return 0;
   }

   protected void setData(int position) {
      this.position = position;
      // Tags carry the entry or its ids for the click listeners, and they are rewritten on every
      // call.
      circle = circleProvider.getCircle(position);
      commentLayout.setTag(circle);
      likeLayout.setTag(circle.feedUuid);
      reportButton.setTag(circle);
      // 用缓存的好友信息更新昵称和头像
      if (!(snsViewAction instanceof SnsUserActivity)) {
         // Only off the user page. Cached user data is written into the entry itself: nickName
         // always takes the remark name (null included), while userName and avatarUrl change only
         // when the cache holds a non-empty value.
         SimpleUserInfo user = (SimpleUserInfo) QianbaoApplication.getInstance().getUserInfoMap().get(circle.userId);
         if (user != null) {
            circle.nickName = user.remarkName;
            String name = user.getShowNameExcludeRemarkName();
            if (!TextUtils.isEmpty(name)) {
               circle.userName = name;
            }
            if (!TextUtils.isEmpty(user.avatarUrl)) {
               circle.avatarUrl = user.avatarUrl;
            }
         }
         String showName = circle.getShowName(unknownNickname);
         nameText.setText(showName);
         nameText.setTag(circle.userId);
      }
      // 头像昵称数据设置
      if (!(snsViewAction instanceof SnsUserActivity)) {
         snsViewAction.getImageFetcher().loadImage(circle.avatarUrl, headImage, BitmapUtil.getDefaultHeadBitmap());
         avatarContainer.setTag(circle.userId);
      }
		String createTime = DateUtil.formatSnsDate(circle.createTime);
		timeText.setText(createTime);
      // 没有内容和话题时显示默认文字
      if (TextUtils.isEmpty(circle.content) && (circle.topics == null || TextUtils.isEmpty(circle.topics.name))) {
         // Entries with neither text nor a topic name show the fixed text. They get no tag, expand
         // listener or open/close handlers, which clears any left from an earlier bind.
         contentText.setTag(null);
         contentText.setExpandListener(null);
         openText.setOnClickListener(null);
         closeText.setOnClickListener(null);
         contentText.setText("分享");
      } else {
         contentText.setExpanded(circle.praised);
         // 设置内容控件所绑定的tag
         contentText.setTag(circle);
         textContainer.setVisibility(View.VISIBLE);
         // 提出内容中含有的链接所有的内容
         String content = circle.content;
         ArrayList<String> linkUrls = new ArrayList<String>(4);
         // Each link found by ChatLinkMatcher is appended to linkUrls in order and replaced by
         // webLinkText in the returned text.
         CharSequence noLinkSequence = extractLinks(linkUrls, content);
         // 前面加上标签需要重新生成SpanableStringBuilder
         SpannableStringBuilder builder; // 加入了话题的
         if (circle.topics != null && !TextUtils.isEmpty(circle.topics.name)) {
            // 话题类型
            String topic = resources.getString(R.string.sns_topic, circle.topics.name);
            // The topic label goes before the text and gets an underline-free click span and the
            // topic color over its own length only. Link spans are added afterwards, so their
            // offsets fit the final text.
            String contentWithTopics = topic + noLinkSequence;
            builder = new SpannableStringBuilder(contentWithTopics);
            builder.setSpan(new NoLineClickSpan(), 0, topic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(topicColor), 0, topic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
         } else {
            builder = new SpannableStringBuilder(noLinkSequence);
         }
         // 将链接点击Span加入builder
         applyLinkSpans(linkUrls, builder);
         // 转换表情
			CharSequence text = FaceUtil.getInstance().formatTextToFace(builder, FaceUtil.FACE_TYPE.CHAT_TEXTVIEW);
			// Faces are converted last, once topic and link spans are in place.
			contentText.setText(text);
			contentText.setExpandListener(new ExpandTextListener(this));
         openText.setOnClickListener(openCloseListener);
         closeText.setOnClickListener(openCloseListener);
      }
		commentText.setText(Integer.toString(circle.commentCount));
		likeText.setText(Integer.toString(circle.replyCount));
      likeText.setSelected(circle.liked);
      setPics(circle);
   }

   /***
    * 提取出内容中的链接
    */
   private CharSequence extractLinks(ArrayList<String> contentWithoutLink, CharSequence content) {
      // Null or empty content returns an empty string and leaves the list unchanged.
      String contentWithUrlReplace = "";
      if (TextUtils.isEmpty(content)) {
         contentWithUrlReplace = "";
      } else {
         Matcher matcher = ChatLinkMatcher.matcher(content.toString());
         StringBuffer s = new StringBuffer();
         while (matcher.find()) {
            contentWithoutLink.add(matcher.group());
            // appendReplacement treats '$' and backslash in the replacement as group references
            // and escapes, so webLinkText must not contain them unescaped.
            matcher.appendReplacement(s, webLinkText);
         }
         // Copies the text after the last link; with no match the whole content is returned.
         matcher.appendTail(s);
         contentWithUrlReplace = s.toString();
      }
      return contentWithUrlReplace;
   }

   private void applyLinkSpans(ArrayList<String> linkUrls, SpannableStringBuilder ssb) {
      // With no extracted links no spans are added, even if the placeholder text appears
      // literally.
      if (!linkUrls.isEmpty()) {
         Matcher matcher = linkPattern.matcher(ssb.toString());
         int linkIndex = 0;
         while (matcher.find()) {
            // 如果出现数量不匹配，则将链接都做成最后一个
            if (linkIndex > linkUrls.size() - 1) {
               // Placeholders map to URLs in order, and any placeholders beyond the number of URLs
               // reuse the last URL. For example, two URLs and three matches give the third match
               // the URL at index 1.
               linkIndex = linkUrls.size() - 1;
            }
            String link = linkUrls.get(linkIndex++);
            HtmlClickableSpan span = new HtmlClickableSpan(context, link, circle.userId, R.color.common_blue_text_color);
            // Every link span shares the interceptor created in bindListener.
            span.setClickInterceptor(linkClickListener);
            ssb.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
         }
      }
   }

   public void setSnsViewAction(ShareCallback callback) {
      this.snsViewAction = callback;
   }

   /**
    * Set by NoLineClickSpan on a topic click, which also posts a ResetFlagRunnable 500 ms later.
    */
   boolean linkClicked = false;

   final class NoLineClickSpan extends ClickableSpan {
      final FriendsCircleView friendsCircleView = FriendsCircleView.this;
      public NoLineClickSpan() {
      }

      @Override
      public final void updateDrawState(TextPaint ds) {
         // Removes the underline that ClickableSpan draws by default, so the topic label shows
         // only its color.
         ds.setUnderlineText(false);
      }

      @Override
      public final void onClick(View widget) {
         NBSEventTrace.onClickEvent(widget);
         LogX.getInstance().i(TAG, "NoLineClickSpan");
         linkClicked = true;
         handler.postDelayed(new ResetFlagRunnable(this), 500L);
         if (snsViewAction != null) {
            // The topic callback is skipped when no ShareCallback was given.
            snsViewAction.onTopicsSelected(circle.topics);
         }
      }
   }

   private OnClickListener openCloseListener = new FriendsCircleCollapseListener(this);
   private int topicColor;

   private void setPics(FriendsCircle circle) {
      // Local paths and URLs are matched by index. localPic may be null or shorter than picUrl,
      // and then that picture loads from its URL.
      List<String> localPic = circle.getPraiseUserNames(); // 图片存储的本地数据
      List<String> picUrl = circle.getUserNames(); // 图片的网络地址
      if (picUrl != null && !picUrl.isEmpty()) {
         picContainer.setVisibility(VISIBLE);
         // 有图片就显示
         int oldSize = picContainer.getChildCount();
         int newSize = picUrl.size();
         // At most nine pictures are shown; extra URLs are ignored.
         if (newSize > 9) {
            newSize = 9;
         }
         // Child views are only added, never removed. Growing reuses existing children and creates
         // the missing ones, and shrinking hides the surplus with GONE, so a view that once showed
         // nine pictures keeps nine children.
         if (newSize > oldSize) {
            // 新的尺寸大于旧有，则进行扩展
            for (int i = 0; i < newSize; i++) {
               RecyclingImageView img;
               if (i >= oldSize) {
                  img = new RecyclingImageView(getContext());
                  img.setClickable(true);
                  img.setFocusable(false);
                  img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                  img.setOnClickListener(picClickListener);
                  picContainer.addView(img);
               } else {
                  img = (RecyclingImageView) picContainer.getChildAt(i);
                  img.setVisibility(VISIBLE);
               }
               // 注意，图片顺序需要每次判断一下
               img.setTag(i);
               String local = null;
               if (localPic != null && localPic.size() > i) {
                  local = localPic.get(i);
               }
               String url = picUrl.get(i);
               loadPicture(img, local, url, newSize);
            }
         } else {
            // 当前扩展少于已经存在的空间
            for (int i = 0; i < oldSize; i++) {
               if (i >= newSize) {
                  RecyclingImageView img = (RecyclingImageView) picContainer.getChildAt(i);
                  img.setVisibility(GONE);
               } else {
                  RecyclingImageView img = (RecyclingImageView) picContainer.getChildAt(i);
                  img.setVisibility(VISIBLE);
                  // The tag is reset to the index here too, since the child at i now holds the
                  // i-th picture of the new entry.
                  img.setTag(i);
                  String local = null;
                  if (localPic != null && localPic.size() > i) {
                     local = localPic.get(i);
                  }
                  String url = picUrl.get(i);
                  loadPicture(img, local, url, newSize);
               }
            }
         }
      } else {
         // Without URLs the container is hidden, but its children are kept for the next bind.
         picContainer.setVisibility(GONE);
      }

   }

   private OnClickListener picClickListener = new FriendsCirclePictureClickListener(this);
   /**
    * Pixel sizes set in initData; layoutPicture reads them for the single and grid layouts.
    */
   int picSizeMiddle;
   int picSizeLarge;
   int picSizeSmall;
   int picSpan;

   private void loadPicture(RecyclingImageView iv, String local, String url, int size) {
      Object key = null;
      // 先找本地图片，没有再用网络缩略图
      if (!TextUtils.isEmpty(local) && new File(local).exists()) {
         // A local file is used when its path is non-empty and the file exists. Otherwise the load
         // key is the URL passed through ChatUtil.addAvatarSize200.
         key = new com.android.bitmapfun.source.LocalImageSource(local, 1);

      } else {
         key = ChatUtil.addAvatarSize200(url);
      }
      // The load listener receives this view and the picture count.
      snsViewAction.getImageFetcher().loadImage(key, iv, BitmapUtil.getDefaultBitmap(),
            new FriendsCircleImageLoadListener(this, size));
   }

}
