/*
 * Runs the chat screen for a public account (chat type 3). Two static launchers pack the target
 * id, thread key, avatar and nickname into the intent. refreshChatInfo starts PublisherInfoTask,
 * which reads the account from the local DAO and then sets the title. It then either puts in a
 * fixed two-button helper row or calls setupMenu and fetches the account details; if there is no
 * local record it triggers a sync instead. Menu taps go through listener objects into the static
 * helpers, which work directly on this activity's view fields. On every resume, while active is
 * true, the screen requests the account details and the red-packet status.
 */
package com.galrarel.qianbao.im.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.model.HasRedPacketInfo;
import com.galrarel.qianbao.im.model.publisher.Publisher;
import com.galrarel.qianbao.im.model.publisher.PublisherDetails;
import com.galrarel.qianbao.im.model.publisher.PublisherMenuData;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.community.CommunityHTMLViewerActivity;
import com.galrarel.qianbao.im.ui.publisher.PublisherDetailActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.ui.subscribe.RedPacketManager;
import com.galrarel.qianbao.im.ui.tv.QBaoTVHtmlViewerActivity;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.dialog.AlertDialogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 公众号聊天界面
 */
public class PublisherChatActivity extends ChatActivity {

    /**
     * Set true in onCreate and false in onDestroy; onResume checks it before firing its two server
     * requests.
     */
    boolean active;

    /**
     * An empty or null thread is replaced by a key built from the target id with chat type 3, the
     * same value getChatType returns. SINGLE_TOP together with CLEAR_TOP brings an existing
     * instance of this screen forward with the new intent instead of stacking a second copy.
     */
    public static void startPublisherChat(Activity activity, String targetUserId,
                                          String thread, String avatar, String nickname) {
        String threadId = TextUtils.isEmpty(thread) ? ChatUtil.buildChatKey(targetUserId, 3, 0) : thread;
        Intent intent = new Intent(activity, PublisherChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("INTENT_CHAT_TARGET_USER_ID", targetUserId);
        intent.putExtra("INTENT_THREAD", threadId);
        intent.putExtra("INTENT_AVATAR_URL", avatar);
        intent.putExtra("INTENT_NICK_NAME", nickname);
        activity.startActivity(intent);
    }

    /**
     * Same extras as startPublisherChat, plus the ChatMsg stored under INTENT_ADDITIONAL_MSG.
     */
    public static void startPublisherChatWithMsg(Activity activity, String targetUserId,
                                                 String thread, String avatar, String nickname, ChatMsg additionalMsg) {
        // 总是按目标用户重新生成会话标识
        String threadId = TextUtils.isEmpty(null) ? ChatUtil.buildChatKey(targetUserId, 3, 0) : thread;
        Intent intent = new Intent(activity, PublisherChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("INTENT_CHAT_TARGET_USER_ID", targetUserId);
        intent.putExtra("INTENT_THREAD", threadId);
        intent.putExtra("INTENT_AVATAR_URL", avatar);
        intent.putExtra("INTENT_NICK_NAME", nickname);
        intent.putExtra("INTENT_ADDITIONAL_MSG", additionalMsg);
        activity.startActivity(intent);
    }

    String shopTitle;
    String shopAvatar;

    /**
     * bottomBarRoot is the whole bottom bar that the switch animation moves; bottomBarEdit is the
     * text input row, which is hidden while the menu frame is shown and shown while it is hidden.
     */
    LinearLayout bottomBarRoot, bottomBarEdit;

    // 公众号菜单
    private FrameLayout pubMenuContainer; // 公众号菜单
    FrameLayout pubMenuFrame; // 公众号菜单区
    ImageView pubMenuButton; // 菜单与键盘切换按钮
    private TextView pubMenuText; // 菜单文字按钮
    private LinearLayout pubMenuItemsLayout; // 菜单各项区域

    ImageView redPacketButton;

    boolean menuPending;
    /**
     * Replaced with a new window on every showSubMenuPopup call.
     */
    PopupWindow submenuPopup; // 子菜单

    /**
     * 公众号聊天页面
     */
    @Override
public void initViews(Context context, View rootView) {
        // super.initViews runs first so the base layout exists before these lookups; the menu
        // fields found here are read later by bindListener, setupMenu and the static helpers.
        super.initViews(context, rootView);
        bottomBarRoot = (LinearLayout) findViewById(R.id.chat_bottom_bar_root);

        pubMenuContainer = (FrameLayout) findViewById(R.id.chat_pub_menu);
        pubMenuButton = (ImageView) findViewById(R.id.btn_chat_pub_menu);
        pubMenuFrame = (FrameLayout) findViewById(R.id.fl_chat_pub_menu);
        pubMenuText = (TextView) findViewById(R.id.tv_chat_pub_menu);
        pubMenuItemsLayout = (LinearLayout) findViewById(R.id.ll_chat_pub_menu);
        bottomBarEdit = (LinearLayout) findViewById(R.id.chat_bottom_bar_edit);

        redPacketButton = (ImageView) findViewById(R.id.red_packet_activity);
        redPacketButton.setOnClickListener(new RedPacketClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the account details and red-packet status
        // are requested each time the screen comes back to the front.
        if (active) {
            String url = ServerUrl.URL_GET_IM_IC_INFO + targetUserId;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("pubid", targetUserId);
            getDataFromServer(0, url, params, PublisherDetails.class, new PublisherDetailsListener(this), mErrorListener);
        }

        // 查询红包信息
        String targetId = targetUserId;
        if (active) {
            String url = "https://im.chat-service.example/api/redpacket/search?pubid=" + targetId;
            getDataFromServer(0, url, HasRedPacketInfo.class, new RedPacketCheckListener(this), mErrorListener);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.active = false;
        // Releases the shared RedPacketManager instance when this screen is destroyed.
        RedPacketManager.getInstance().release();
    }

    /**
     * 公众号只有图片 拍照，没有语音视频等
     */
    @Override
    public final void buildPanelItems() {
        // Walks from the last slot down so that real entries are inserted at the front and empty
        // pairs are appended. For example, with panelItemCount 4: i=3 and i=2 append empty pairs,
        // i=1 inserts camera at 0, and i=0 inserts picture at 0, giving picture, camera, empty,
        // empty. With panelItemCount below 2, only that many leading entries are used.
        panelItems.clear();
        for (int i = panelItemCount - 1; i >= 0; i--) {
            IntPair pair = new IntPair();
            if (menuIcons.length > i) {
                pair.first = menuIcons[i];
                pair.second = menuTitles[i];
                panelItems.add(0, pair);
            } else {
                panelItems.add(pair);
            }
        }
    }

    /**
     * 公众号聊天没有store
     */
    @Override
protected final void initChatStore() {
    }

    /**
     * 获得Chat的类型
     */
    @Override
    protected final int getChatType() {
        // 3 marks public-account chats; both launchers build the thread key with the same value.
        return 3;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 1 is the id that onOptionsItemSelected matches to open the account's detail
        // page.
        MenuItem menuItem = menu.add(0, 1, 1, null);
        menuItem.setIcon(R.drawable.actionbar_chat_right2);
        menuItem.setTitle("详细资料");
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        switch (item.getItemId()) {
            case 1: {
                PublisherDetailActivity.start(mContext, targetUserId, true, FriendAddSource.CHAT);
                break;
            }
            case android.R.id.home: {
                saveInputOrClearHistory();

                finish();
                break;
            }
            default:
                // Any other item, including those the base class adds, is handed to the superclass
                // and its result returned.
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    @Override
    public void bindListener() {
        super.bindListener();

        pubMenuContainer.setOnClickListener(new PublisherClickListener(this));// 公众号点击事件
        // Tapping the toggle icon animates the bar between the input row and the menu.
        pubMenuButton.setOnClickListener(v -> startMenuSwitchAnimation(this));
        pubMenuText.setOnClickListener(new SellGoodClickListener(this));
    }
    
    @Override
    protected final void refreshChatInfo() {
    	// The lookup runs on the activity's executorService, and its result is applied in
    	// onPostExecute on the UI thread.
    	new PublisherInfoTask().executeOnExecutor(executorService, new String[0]); // 设置聊天对象名称
    }

    /**
     * 异步获取并显示公众号姓名
     */
    private final class PublisherInfoTask extends QBAsyncTask {

        @Override
        protected final Object doInBackground(Object... params) {
            // The DAO lookup happens off the UI thread; a null result means the account is not
            // stored locally.
            Publisher publisher = PublisherDao.getInstance().getPublisherByAccountId(targetUserId);
            return publisher;
        }

        @Override
        protected final void onPostExecute(Object publisher) {

            if (publisher != null) {
                Publisher pub = (Publisher) publisher;
                // getUserShowName is given the unknown-nickname string as its fallback argument.
                String nickName = Utils.getUserShowName(pub.getNickName(), getString(R.string.chat_nickname_unknown));
                setChatTitle(nickName);
                // 账号10000显示收益助手菜单
                if ("10000".equals(pub.getUserId())) {
                    // The standard input row is emptied and filled with the profit_helper_menu
                    // layout. Its two text views are relabelled, and one listener instance is set
                    // on both.
                    LinearLayout l = (LinearLayout) findViewById(R.id.chat_bottom_layout_input);
                    l.removeAllViews();
                    getLayoutInflater().inflate(R.layout.profit_helper_menu, l);

                    TextView recommendToMe = (TextView) l.findViewById(R.id.recommed_to_me_tv);
                    TextView taskHall = (TextView) l.findViewById(R.id.taskhall_tv);
                    recommendToMe.setText("我的资产");
                    taskHall.setText("收益明细");

                    PublisherAssetsClickListener listener = new PublisherAssetsClickListener(PublisherChatActivity.this);
                    recommendToMe.setOnClickListener(listener);
                    taskHall.setOnClickListener(listener);
                } else {
                    // setupMenu runs before the detail request, so a menu from the locally stored
                    // record appears at once, without waiting for the server.
                    setupMenu(pub);
                    // 其他公众号加载详情
                    String url = ServerUrl.URL_GET_IM_IC_INFO + targetUserId;
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("pubid", targetUserId);
                    getDataFromServer(0, url, params, PublisherDetails.class, new PublisherUserResponseListener(PublisherChatActivity.this), null);
                }
            } else {
                // No local record yet, so a sync of this account's detail is requested; the title
                // and menu stay unchanged on this pass.
                SyncTrigger.syncPublisherDetail(targetUserId);
            }
        }
    }

    /**
     * menuIcons and menuTitles are parallel arrays read by the same index in buildPanelItems:
     * index 0 is the picture entry and index 1 the camera entry.
     */
    private int[] menuIcons = new int[]{R.drawable.app_panel_pic_icon, R.drawable.app_panel_camear_icon};

    private int[] menuTitles = new int[]{R.string.chat_picture, R.string.chat_camera};

    /** 处理最底层菜单点击：发送菜单消息或打开链接 */
    static void handleMenuClick(PublisherChatActivity activity, String sendType, String menuId, String linkType, String url) {
        // sendType "1" asks the server to send the menu's message: a waiting dialog is shown, and
        // the request carries the account id and the menu id, with separate listener objects for
        // the reply and the error. Any other sendType opens a link. sendType, and on the link path
        // also linkType, are dereferenced, so neither may be null.
        if (sendType.equals("1")) {
            activity.showWaitingDialog();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("pubid", activity.targetUserId);
            params.put("menuid", menuId);
            activity.getDataFromServer(1, "https://im.chat-service.example/api/menusendmsg", params, Object.class,
                    new PublisherHideDialogListener(activity), new PublisherErrorListener(activity));
        } else {
            Intent intent;
            // linkType picks the viewer. "0" opens the community viewer and "3" the TV viewer,
            // both with the userAgent flag; "2" opens the shopping-cart screen; "1", "4", "5" or
            // any unknown value opens the plain HTML viewer.
            switch (linkType) {
                case "0":
                    intent = new Intent(activity.mContext, CommunityHTMLViewerActivity.class);
                    intent.putExtra("userAgent", true);
                    break;
                case "2":
                    intent = new Intent(activity.mContext, ShoppingCartSupportActivity.class);
                    break;
                case "3":
                    intent = new Intent(activity.mContext, QBaoTVHtmlViewerActivity.class);
                    intent.putExtra("userAgent", true);
                    break;
                case "1":
                case "4":
                case "5":
                default:
                    intent = new Intent(activity.mContext, HTMLViewerActivity.class);
                    break;
            }
            // With a null url the intent is built but never started, so the tap does nothing.
            if (url != null) {
                intent.putExtra("url", url);
                activity.mContext.startActivity(intent);
            }
        }
    }

    /**
     * Static entry point that lets the listener classes reach the private setupMenu.
     */
    static void applyMenu(PublisherChatActivity activity, Publisher publisher) {
        activity.setupMenu(publisher);
    }

    /** 提示订阅公众号 */
    static void showFollowDialog(PublisherChatActivity activity) {
        // Neither the back key nor an outside tap closes the dialog, so the user must choose
        // subscribe or cancel, and each has its own callback.
        AlertDialogUtils.newBuilder(activity).setContent(R.string.follow_up_publisher_tips)
                .setOKBtn("订阅").setCancelBtn("取消").setCanceledOnTouchOutside(false)
                .setCancelable(false).setCancelCallback(new FinishCallback(activity))
                .setOKCallback(new SubscribeColumnCallback(activity)).show();
    }

    /** 服务号资料更新后刷新标题。 */
    final void changeTitle(Publisher publisher) {
        // Leaves the title unchanged when the record or the action bar is missing, or when the
        // nickname is empty.
        if (publisher != null && mActionBar != null && !android.text.TextUtils.isEmpty(publisher.getNickName()))
            mActionBar.setTitle(publisher.getNickName());
    }

    /** 服务号需要付费：提示用户，付费前菜单不可用。 */
    final void showWaitingForPayment() {
        com.galrarel.qianbao.im.utils.ShowUtils.showToast(this, "该服务号需付费后才能使用");
    }

    /** 底部栏先下滑再上滑，切换输入栏与菜单 */
    static void startMenuSwitchAnimation(PublisherChatActivity activity) {
        // Only when switching towards the menu, with the frame not yet visible, are the multimedia
        // panel and the keyboard closed first.
        if (activity.pubMenuFrame.getVisibility() != View.VISIBLE) {
            if (activity.multimediaRootView.getVisibility() == View.VISIBLE) {
                activity.multimediaRootView.setVisibility(View.GONE);
            }
            activity.hideKeyboard();
        }
        // The animation set is built once on the first toggle and reused for every later one.
        if (activity.menuAnimation == null) {
            activity.menuAnimation = new AnimationSet(false);
            // Type 1 is Animation.RELATIVE_TO_SELF, so the Y values are fractions of the bar's own
            // height. This half moves the bar from its place to one full height lower over 200 ms.
            Animation slideDown = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F);
            slideDown.setInterpolator(AnimationUtils.loadInterpolator(activity.mContext,
                    android.R.anim.linear_interpolator));
            slideDown.setDuration(200L);
            // Starts at 200 ms, when the downward half ends, and moves up by one bar height over
            // the next 200 ms, so the whole set lasts 400 ms.
            Animation slideUp = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, -1.0F);
            slideUp.setStartOffset(200L);
            slideUp.setInterpolator(AnimationUtils.loadInterpolator(activity.mContext,
                    android.R.anim.linear_interpolator));
            slideUp.setDuration(200L);
            activity.menuAnimation.addAnimation(slideDown);
            activity.menuAnimation.addAnimation(slideUp);
            // With fillAfter false, the bar goes back to its layout position once the set ends.
            activity.menuAnimation.setFillAfter(false);
            // The listener is attached only to the downward half, so its start and end callbacks
            // fire at 0 ms and 200 ms; at 200 ms the bar has moved one full height down.
            slideDown.setAnimationListener(new MenuSwitchAnimationListener(activity));
        }
        activity.bottomBarRoot.startAnimation(activity.menuAnimation);
    }

    /** 隐藏菜单，显示输入栏 */
    static void showInputBar(PublisherChatActivity activity) {
        // The exact inverse of insertAdditionalMsg: the frame is hidden, the input row shown, and
        // the toggle icon set back to the menu icon.
        activity.pubMenuFrame.setVisibility(View.GONE);
        activity.bottomBarEdit.setVisibility(View.VISIBLE);
        activity.pubMenuButton.setImageResource(R.drawable.icon_chat_pub_menu);
    }

    private void setupMenu(Publisher pub) {
        int type = pub.getMerchanType();

        // Three cases. If menus are enabled (getMenuavaliable is 1) and there is at least one menu
        // entry, the menu is shown and filled. Otherwise, merchant type 2 shows the menu area
        // without building items. Anything else hides the menu and leaves only the input row. The
        // first two cases end in insertAdditionalMsg, which opens the bar on the menu side.
        if (pub.getMenuavaliable() == 1 && (pub.getMenudata() != null && pub.getMenudata().size() > 0)) {
            // 普通公众号, 且有菜单设置的
            {
                pubMenuContainer.setVisibility(View.VISIBLE);
                pubMenuFrame.setVisibility(View.VISIBLE);
                pubMenuText.setVisibility(View.GONE);
                pubMenuItemsLayout.setVisibility(View.VISIBLE);
            }

            // Items are built only while the layout is empty, so repeated calls from
            // PublisherInfoTask and applyMenu add no duplicates; a later call with different menu
            // data keeps the existing items.
            if (pubMenuItemsLayout.getChildCount() <= 0) {
                for (PublisherMenuData obj : pub.getMenudata()) {
                    // 添加菜单
                    if (pubMenuItemsLayout.getChildCount() > 0) {
                        // 分隔线
                        View seperate = new View(PublisherChatActivity.this);
                        // A 1-pixel separator goes before every item but the first. For three
                        // menus the layout holds item, separator, item, separator, item: five
                        // children.
                        seperate.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
                        seperate.setBackgroundResource(R.color.common_light_text_color);
                        pubMenuItemsLayout.addView(seperate);
                    }
                    View item = View.inflate(PublisherChatActivity.this, R.layout.item_publisher_menu, null);
                    // Width 0 with weight 1 gives every item an equal share of the row width.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    lp.weight = 1;
                    item.setLayoutParams(lp);

                    TextView title = (TextView) item.findViewById(R.id.tv_menuname);
                    title.setText(obj.getMenuname());
                    pubMenuItemsLayout.addView(item);
                    if (obj.getSubmenudata() != null && obj.getSubmenudata().size() > 0) {
                        // 低一级菜单
                        item.setOnClickListener(new PublisherSubMenuClickListener(this, obj));
                    } else {
                        // 最底层菜单
                        item.setOnClickListener(new PublisherMenuClickListener(this, obj));
                    }
                }
            }
            insertAdditionalMsg();
        } else if (type == 2) {
            pubMenuContainer.setVisibility(View.VISIBLE);
            pubMenuFrame.setVisibility(View.VISIBLE);
            insertAdditionalMsg();
        } else {
            pubMenuContainer.setVisibility(View.GONE);
            pubMenuFrame.setVisibility(View.GONE);
            bottomBarEdit.setVisibility(View.VISIBLE);
        }
    }

    AnimationSet menuAnimation = null;

    /** 显示低级别的菜单 */
    public final void showSubMenuPopup(View parentView, final List<PublisherMenuData.SubMenu> submenus) {
        View menuView = View.inflate(this, R.layout.pop_publisher_submenu, null);
        ListView listView = (ListView) menuView.findViewById(R.id.lv_submenu);
        listView.setAdapter(new SubMenuAdapter(this, submenus));
        listView.setOnItemClickListener(new PublisherSubMenuItemClickListener(this, submenus));
        // The height is 8 dp, plus 40 dp per entry, plus 1 pixel per gap between entries. With 3
        // entries at a density of 2 that is 16 + 240 + 2 = 258 px.
        final int popHeight = (int) (DisplayMetricsUtils.dp2px(8) + (DisplayMetricsUtils.dp2px(40) * submenus.size())
                + (submenus.size() - 1));
        final float arrowHeight = DisplayMetricsUtils.dp2px(8);
        /* 实例化PopWindow */
        submenuPopup = new PopupWindow(menuView, (int) DisplayMetricsUtils.dp2px(120), popHeight);
        // Focusable together with outside-touchable lets a tap outside the popup, or the back key,
        // close it.
        submenuPopup.setFocusable(true);
        submenuPopup.setOutsideTouchable(true);
        // 该句代码用于使popup在点击屏幕其他部分的时候dismiss
        submenuPopup.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);

        // The 120 dp popup is centred horizontally over the tapped item. For example, with the
        // item at x = 100 px and 180 px wide, and the popup 240 px wide, x = 100 - (240 - 180) / 2
        // = 70.
        final int originX = (int) (location[0] - (DisplayMetricsUtils.dp2px(120) - parentView.getWidth()) / 2);
        final int finalX = originX;
        // Y places the popup's bottom edge one arrow height (8 dp) above the item's top, so the
        // list opens upward from the menu bar.
        final int originY = (int) (location[1] - popHeight - arrowHeight);
        final int finalY = originY;
        /* 显示在PopWindow的相对位置 */
        submenuPopup.showAtLocation(parentView, Gravity.NO_GRAVITY, finalX, finalY);
    }

    /**
     * 显示公众号菜单，隐藏输入栏。
     */
    public final void insertAdditionalMsg() {
        pubMenuFrame.setVisibility(View.VISIBLE);
        bottomBarEdit.setVisibility(View.GONE);
        // The toggle button now shows the keyboard icon, because the next tap leads back to the
        // input row.
        pubMenuButton.setImageResource(R.drawable.icon_chat_pub_keyboard);
    }

}
