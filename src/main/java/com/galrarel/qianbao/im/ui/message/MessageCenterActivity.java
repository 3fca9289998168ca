/*
 * Shows the message center: it places a MsgCenterFragment in the content area and puts a custom
 * action bar with a contacts icon and a "more" icon. The optional message_count launch extra, 0
 * when absent, is passed to the fragment through its arguments. The "more" popup is built lazily
 * by showMorePopup and reused after that. Its two entries start the search-friend or scan screen,
 * dismiss the popup and send a QBEvent. initActionBar creates the icon views, so it has to run
 * before bindListener and before the popup is shown.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.friends.SearchFriendActivity;
import com.galrarel.qianbao.im.ui.scan.CaptureActivity;
import com.galrarel.qianbao.im.utils.QBEvent;

public class MessageCenterActivity extends BaseActivity {

    private MsgCenterFragment msgFragment;
    /**
     * Read from the launch intent in initViews and handed on unchanged to the fragment's
     * arguments.
     */
    private int messageCount;
    private TextView contactsIconView;
    private View actionBarView;
    /**
     * Package-visible so the static showMorePopup can anchor the popup to it. It stays null until
     * initActionBar has run.
     */
    TextView moreIconView;
    /**
     * Both are created on the first showMorePopup call and kept for every later call, so the item
     * listeners are attached only once.
     */
    View actionPopView;
    PopupWindow popupWindow;
    /**
     * One listener shared by both action bar icons. It is created during field initialization with
     * this activity.
     */
    private View.OnClickListener clickListener = new ActionBarClickListener( this ) ;

    // Shows the "more" popup menu below the action bar icon, creating it on first use
    static void showMorePopup(final MessageCenterActivity activity) {
        // The content view is inflated only while still null. Repeated calls therefore reuse the
        // same views and listeners.
        if (activity.actionPopView == null) {
            // The "more" menu: 添加好友 and 扫一扫.
            activity.actionPopView = LayoutInflater.from(activity).inflate(R.layout.popup_msg_center_more, null);
            activity.actionPopView.findViewById(R.id.popup_add_friend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.openSearchFriend();
                }
            });
            activity.actionPopView.findViewById(R.id.popup_scan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.openScan();
                }
            });
        }
        // With a non-null background drawable and outside-touchable set, a touch outside the popup
        // dismisses it. Being focusable lets it receive key presses such as back.
        if (activity.popupWindow == null) {
            activity.popupWindow = new PopupWindow(activity.actionPopView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.popupWindow.setTouchable(true);
            activity.popupWindow.setFocusable(true);
            activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            activity.popupWindow.setOutsideTouchable(true);
        }
        // The popup drops down below moreIconView. An event is sent on every show, not only the
        // first.
        activity.popupWindow.showAsDropDown(activity.moreIconView);
        QBEvent.sendCallFuctionEvent();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MessageCenterActivity.class));
    }

    /**
     * Like launch, but it also sets the message_count extra that initViews reads. With plain
     * launch that read falls back to 0.
     */
    public static void launchWithCount(Context context, int count) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.putExtra("message_count", count);
        context.startActivity(intent);
    }

    @Override
    public void initViews(final Context context, final View viewRoot) {
        // The count goes to the fragment under the same message_count key. replace removes any
        // fragment already in msg_fragment_content before this one is added.
        messageCount = getIntent().getIntExtra("message_count", 0);
        msgFragment = new MsgCenterFragment();
        Bundle bundle =  new Bundle();
        bundle.putInt( "message_count", messageCount );
        msgFragment.setArguments( bundle );
        MsgCenterFragment fragment = msgFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction() ;
        transaction.replace(R.id.msg_fragment_content, fragment);
        transaction.commit();
    }

    @Override
    public void initData() {
        // The fetcher gets a cache tied to this activity. It is assigned to the inherited
        // mImageFetcher field.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
    }

    @Override
    public Intent getIntent() {
        return super.getIntent();
    }

    @Override
    public void bindListener() {
        // Both views are assigned in initActionBar and stay null until it has run, so it has to
        // come before this call.
        contactsIconView.setOnClickListener(clickListener);
        moreIconView.setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_center_layout;
    }


    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("\u6d88\u606f");
        // Shows the custom view as well as the home/up affordance. The custom layout below is
        // centred and fills the bar's height.
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_HOME);
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        actionBarView = LayoutInflater.from(mContext).inflate(
                R.layout.actionbar_msg_center, null);
        contactsIconView = (TextView) actionBarView.findViewById(R.id.action_contacts_icon);
        moreIconView = (TextView) actionBarView.findViewById(R.id.action_more_icon);
        mActionBar.setCustomView(actionBarView, layout);
    }







	/**
	 * Starts SearchFriendActivity and then dismisses the popup. The popup exists at this point
	 * because, in this code, the call only comes from a popup item listener.
	 */
	final void openSearchFriend() {
		// 打开添加好友
		startActivity(new Intent(this,SearchFriendActivity.class));
		popupWindow.dismiss();
		QBEvent.sendCallFuctionAddEvent();
	}





	/**
	 * Launches the scan screen, dismisses the popup and sends the scan event, in the same order as
	 * openSearchFriend.
	 */
	final void openScan() {
		CaptureActivity.launch( this ) ;
		popupWindow.dismiss();
		QBEvent.sendCallFuctionScanEvent();
	}
}
