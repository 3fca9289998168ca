/*
 * A trade conversation between buyer and seller, built on ChatActivity, which does most of the
 * work. Every start method passes its arguments to startSingleChatWithMsg. That method builds a
 * thread key when none is given and opens the screen. The screen reports chat type 9 and skips
 * chat store setup. It loads chat ads after the base data and stops and restarts the ad list with
 * the screen's lifecycle. The title comes from ContactNameTask, which looks the user up off the UI
 * thread and asks for a sync when the user is not cached. Menu item 1 opens the chat settings.
 */
package com.galrarel.qianbao.im.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 单聊界面
 */
/**
 * 交易消息会话（msgType 9，子类型 801）：买卖双方的单聊，线程由消息中心或通知给出。
 */
public class TradeChatActivity extends ChatActivity {

    /**
     * 启动单聊的接口
     *
     * @param activity
     * @param targetUserId
     * @param thread
     * @param avatar
     * @param nickname
     */
    /** 消息中心的交易会话行和交易消息通知进入。 */
    public static void start(Activity activity, String targetUserId, String thread) {
        // No avatar, nickname or extra message is passed, so those extras are put as null.
        startSingleChatWithMsg(activity, targetUserId, thread, null, null, null);
    }

    public static void startSingleChat(Activity activity,String targetUserId, String thread, String avatar, String nickname) {
    	startSingleChatWithMsg(activity, targetUserId, thread, avatar, nickname, null);
    }
    
    /**
     * 
     * @param activity
     * @param targetUserId
     * @param thread
     * @param avatar
     * @param nickname
     * @param additionalMsg
     */
    public static void startSingleChatWithMsg(Activity activity,String targetUserId, String thread, String avatar, String nickname, final ChatMsg additionalMsg){
    	// An empty thread becomes a key built with chat type 9, which matches getChatType.
    	String threadId = TextUtils.isEmpty(thread) ? ChatUtil.buildChatKey(targetUserId, 9, 0) : thread;
    	// With SINGLE_TOP and CLEAR_TOP together, an instance already in the task is reused and
    	// receives the new intent. Screens above it are closed, so a second trade chat screen is
    	// not stacked.
    	Intent intent = new Intent(activity, TradeChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	
        intent.putExtra("INTENT_CHAT_TARGET_USER_ID", targetUserId);
        intent.putExtra("INTENT_THREAD", threadId);
        intent.putExtra("INTENT_AVATAR_URL", avatar);
        intent.putExtra("INTENT_NICK_NAME", nickname);
        // additionalMsg may be null, which is the case for both shorter start methods.
        intent.putExtra("INTENT_ADDITIONAL_MSG", additionalMsg);
        activity.startActivity(intent);
    }

    /**
     * 单聊没有store
     */
    @Override
    protected final void initChatStore() {
    }

    @Override
    public void initData() {
        // The ads load only after the base class has set up the chat data.
        super.initData();
        loadChatAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adListView can still be null here when no ads have been loaded, so each lifecycle call
        // checks it first.
        if (adListView != null) adListView.restart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ad rotation while the screen is hidden; onResume restarts it.
        if (adListView != null) adListView.stop();
    }

    /**
     * 获得聊天类型 单聊
     */
    @Override
    protected final int getChatType() {
        // Must equal the type used to build the fallback key in startSingleChatWithMsg, so that a
        // generated thread and this screen refer to the same conversation.
        return 9;
    }

    /**
     * 初始化TitleBar
     */
    @Override
    protected void initActionBar() {
        super.initActionBar();
        // The title starts empty; ContactNameTask fills it once a name is found.
        mActionBar.setTitle(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Group 0, id 1, order 1. The id must match case 1 in onOptionsItemSelected.
        MenuItem item = menu.add(0, 1, 1, null);
        item.setIcon(R.drawable.actionbar_chat_right2);
        item.setTitle("聊天设置");
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
        // TitleBar右边菜单按钮
        case 1: {
            Intent intent = new Intent(TradeChatActivity.this, SingleChatSettingActivity.class);
            // The settings screen gets the current conversation's thread and the other party's
            // account id.
            intent.putExtra("thread", threadId);
            intent.putExtra("accountId", targetUserId);
            startActivity(intent);
        }
            break;

        case android.R.id.home:
            // The back arrow first saves the typed draft or clears history, then closes. It
            // returns true so the base class does not handle it a second time.
            saveInputOrClearHistory();
            finish();
            break;

        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }

    @Override
    public void bindListener() {
        super.bindListener();
    }

    /**
     * 刷新聊天对象名称
     */
    @Override
    protected final void refreshChatInfo() {
        // Runs on the activity's executorService with no parameters.
        new ContactNameTask().executeOnExecutor(executorService, new String[0]); // 设置聊天对象名称
    }

    /**
     * 异步获取并显示好友姓名
     * 
     */
    private final class ContactNameTask extends QBAsyncTask {

        @Override
        protected final Object doInBackground(Object... params) {
            // Stays null when userCache is missing or the user is not cached.
            String userName = null;
            if (userCache != null) {
                PersonInfoItem user = userCache.getPersonInfo(targetUserId);
                if (user != null) {
                    userName = Utils.getUserShowName(user.remarkName, user.nickName,user.userName);
                } else {
                    // With no cached profile, only a sync is requested; this run returns null and
                    // the title is left as it is.
                    SyncTrigger.syncUserInfo(targetUserId);
                }
            }
            return userName;
        }

        @Override
        protected final void onPostExecute(Object userName) {
            String name = (String) userName;
            // An empty or null name keeps whatever title is already shown.
            if (!Utils.isEmptyStr(name)) {
                setChatTitle(name);
            }
            // The adapter is refreshed even without a name, so message rows redraw with the
            // current cache.
            chatAdapter.notifyDataSetChanged();// 通知数据改变
        }
    }
}
