/*
 * Shows a live-room user card built from a LiveUserInfo argument and hands each button press to a
 * DashboardListener that the caller sets with setListener. onCreate reads the arguments, and
 * onCreateView binds the views and calls updateView(true), which fills the card and then starts
 * one server refresh. Follow state lives in userInfo's concern flag and block state in the blocked
 * field. setFollowState and setBlackState update both the state and the button text, and work
 * whether or not the views exist yet.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveUserInfo;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;

/**
 * 直播间里的用户资料卡：头像、昵称、等级，关注、拉黑、主页，主播还可以禁言。
 * 参数：user_info（LiveUserInfo）、room_id（聊天室 id）、silence_auth（是否可以禁言）。
 */
public class LiveUserInfoFragment extends DialogFragment implements View.OnClickListener {

    /** 资料卡上的操作交给直播间处理 */
    public interface DashboardListener {
        void reportUser(String userId, String reason, boolean isBlock, int action);
        void setManagerState(String userId, boolean becomeManager);
        void reportRoomUser(String toUserId, String toUserName, int action);
        void showFansList(String userId);
    }

    /**
     * Package-visible and changed in place: setFollowState writes the follow flag back into it,
     * and onClick reads its id, nickname, level and follow flag at the moment of the click.
     */
    LiveUserInfo userInfo;
    private DashboardListener listener;
    private boolean silenceAuth;
    /**
     * Block state is kept only here, not in userInfo; it starts false and changes only through
     * setBlackState, which updateView reapplies on each redraw.
     */
    private boolean blocked;

    private ImageView avatarView;
    private TextView nameView;
    private TextView idView;
    private TextView levelView;
    private TextView followButton;
    private TextView blackButton;
    private TextView silenceButton;

    public void setListener(DashboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read once, before onCreateView; with no arguments, userInfo stays null and
        // silenceAuth false, so the card stays empty and clicks are ignored.
        setStyle(STYLE_NO_TITLE, 0);
        Bundle args = getArguments();
        if (args != null) {
            userInfo = (LiveUserInfo) args.getSerializable("user_info");
            silenceAuth = args.getBoolean("silence_auth");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_dialog_user_info, container, false);
        avatarView = (ImageView) view.findViewById(R.id.user_info_avatar);
        nameView = (TextView) view.findViewById(R.id.user_info_name);
        idView = (TextView) view.findViewById(R.id.user_info_id);
        levelView = (TextView) view.findViewById(R.id.user_info_level);
        followButton = (TextView) view.findViewById(R.id.user_info_follow);
        blackButton = (TextView) view.findViewById(R.id.user_info_black);
        silenceButton = (TextView) view.findViewById(R.id.user_info_silence);
        followButton.setOnClickListener(this);
        blackButton.setOnClickListener(this);
        silenceButton.setOnClickListener(this);
        view.findViewById(R.id.user_info_home).setOnClickListener(this);
        // A missing silence_auth key reads as false and hides the mute button.
        silenceButton.setVisibility(silenceAuth ? View.VISIBLE : View.GONE);
        updateView(true);
        return view;
    }

    /** 重新向服务器取这个用户的资料 */
    public void refresh() {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
            // The callback is given this fragment; nothing is sent when there is no user or the
            // user id is empty.
            LiveApi.roomUser(userInfo.getUserId()).send(new UserInfoCallback(this));
        }
    }

    /** 按 userInfo 刷新界面；first 为 true 时再去服务器取一次最新资料 */
    void updateView(boolean first) {
        // Returns early before onCreateView has bound the views, so the setters and this method
        // can be called at any time.
        if (userInfo == null || nameView == null) {
            return;
        }
        nameView.setText(userInfo.getNickname());
        idView.setText("ID:" + userInfo.getUserId());
        levelView.setText("Lv." + userInfo.level);
        if (!TextUtils.isEmpty(userInfo.getHeadImg())) {
            Glide.with(this).load(userInfo.getHeadImg()).into(avatarView);
        }
        // The setter takes the opposite of the follow flag: isIfConcern true gives relationCancel
        // false and the followed label.
        setFollowState(!userInfo.isIfConcern());
        setBlackState(blocked);
        // Only the call from onCreateView passes true; calls with false only redraw, so a redraw
        // never sends another request.
        if (first) {
            refresh();
        }
    }

    /** relationCancel：这个用户没有被关注（取消了关注） */
    public void setFollowState(boolean relationCancel) {
        if (userInfo != null) {
            // Writing the flag back keeps userInfo in step with the button, so the next follow
            // click reports the updated state.
            userInfo.setIfConcern(!relationCancel);
        }
        if (followButton != null) {
            followButton.setText(relationCancel ? "关注" : "已关注");
        }
    }

    public void setBlackState(boolean black) {
        blocked = black;
        if (blackButton != null) {
            blackButton.setText(black ? "取消拉黑" : "拉黑");
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener or no user, every tap is ignored, including the mute button, which then
        // does not close the card.
        if (listener == null || userInfo == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.user_info_follow) {
            listener.reportUser(userInfo.getUserId(), userInfo.getNickname(), userInfo.isIfConcern(), 0);
        } else if (id == R.id.user_info_black) {
            // Sends the opposite of the current block state, that is, the state the button offers.
            listener.setManagerState(userInfo.getUserId(), !blocked);
        } else if (id == R.id.user_info_silence) {
            listener.reportRoomUser(userInfo.getUserId(), userInfo.getNickname(), userInfo.level);
            // Only the mute button closes the card; allowing state loss lets it close even after
            // the activity state was saved.
            dismissAllowingStateLoss();
        } else if (id == R.id.user_info_home) {
            listener.showFansList(userInfo.getUserId());
        }
    }
}
