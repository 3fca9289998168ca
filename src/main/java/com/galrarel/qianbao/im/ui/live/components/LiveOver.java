/*
 * Shows a host's profile and a follow button on the screen seen once a live broadcast is over.
 * setHostProfile stores the host in userInfo and fills the views. toggleConcern and the follow
 * click read that same object and do nothing while it is null, that is before setHostProfile or
 * after reset. Follow and back clicks pass a rapid-click check and then go to the delegate.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveUserInfo;
import com.galrarel.qianbao.im.ui.tv.RapidClickGuard;
import com.galrarel.qianbao.im.views.RoundCornerImageView;

public class LiveOver extends Component {
    @Bind(R.id.user_avatar)
    RoundCornerImageView mAvatar;
    @Bind(R.id.user_name)
    TextView mUserName;
    @Bind(R.id.user_gender)
    ImageView mUserGender;
    @Bind(R.id.user_id)
    TextView mUserId;

    @Bind(R.id.ll_live_follow)
    LinearLayout mFollowContainer;
    @Bind(R.id.tv_live_follow)
    TextView mFollow;
    @Bind(R.id.tv_live_follow_plus)
    TextView mFollowPlus;
    @Bind(R.id.live_over_message)
    TextView mOverMessage;

    LiveUserInfo userInfo;

    public LiveOver(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getLayoutId() {
        return R.layout.live_over;
    }

    @Override
    final void initViews(Context context) {
    }
    /**
     * hostInfo must not be null, since its getters are called directly. A gender of 0 picks the
     * male icon and any other value the female one, and the avatar shows the default image until
     * Glide has loaded the head image.
     */
    public void setHostProfile(LiveUserInfo hostInfo) {
        this.userInfo = hostInfo;
        Glide.with(mContext).load(hostInfo.getHeadImg()).placeholder(R.drawable.live_default_avatar).into(mAvatar);
        mUserName.setText(hostInfo.getNickname());
        mUserId.setText("主播ID:" + hostInfo.getUserId());
        mUserGender.setImageResource(hostInfo.getGender() == 0 ? R.drawable.icon_live_male : R.drawable.icon_live_female);
        setFollowState(this.userInfo.isIfConcern());
    }

    /**
     * Always makes the follow container visible, which undoes reset. true gives the followed look
     * with the plus sign hidden; false gives the follow look with the plus sign shown.
     */
    private void setFollowState(boolean flag) {
        mFollowContainer.setVisibility(VISIBLE);
        if (flag) {
            mFollowContainer.setBackgroundResource(R.drawable.live_gray_bg);
            mFollow.setTextColor(0xFFE7E6E5);
            mFollowPlus.setVisibility(GONE);
            mFollow.setText("已关注");
        } else {
            mFollowContainer.setBackgroundResource(R.drawable.live_yellow_bg);
            mFollow.setTextColor(getResources().getColor(R.color.white));
            mFollowPlus.setVisibility(VISIBLE);
            mFollow.setText("关注");
        }
    }

    /**
     * Stores the inverse of the argument and redraws, so passing true leaves userInfo unfollowed
     * and shows the follow look.
     */
    public final void toggleConcern(boolean concern) {
        if (userInfo != null) {
            userInfo.setIfConcern(!concern);
            setFollowState(userInfo.isIfConcern());
        }
    }

    public final void setOverMessage(String message) {
        mOverMessage.setText(message);
    }

    @OnClick(R.id.ll_live_follow)
    public void follow() {
        // The user id goes to the delegate as a string, together with the current follow flag.
        if (RapidClickGuard.isRapidClick() || userInfo == null) {
            return;
        }
        delegate.reportUser(String.valueOf(userInfo.getUserId()), userInfo.getNickname(), userInfo.isIfConcern(), 0);
    }

    @OnClick(R.id.live_back)
    public void back() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        delegate.onExitRequested();
    }

    /**
     * Clears the stored host, so follow and toggleConcern become no-ops, and hides the follow
     * button until the next setHostProfile.
     */
    public final void reset() {
        userInfo = null;
        mAvatar.setImageResource(R.drawable.live_default_avatar);
        mUserName.setText("");
        mUserId.setText("");
        mUserGender.setImageDrawable(null);
        mFollowContainer.setVisibility(GONE);
    }
}
