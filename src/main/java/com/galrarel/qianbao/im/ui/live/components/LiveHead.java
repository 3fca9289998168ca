/*
 * Header bar of the live room: host avatar, name and ID, audience count, coin total, follow button
 * and a horizontal strip of audience avatars. Nothing is inflated in the constructor. setDelegate
 * picks the host or viewer layout from isHostMode, inflates it, binds the fields and sets up the
 * RecyclerView with an AudienceAdapter, so it must run before any setter or click. setLiveInfo
 * stores the LiveInfo that the click handlers and setHostProfile read. Each click is gated by
 * RapidClickGuard and then forwarded to the delegate.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.image.loader.ImageLoader;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveInfo;
import com.galrarel.qianbao.im.model.live.LiveUserInfo;
import com.galrarel.qianbao.im.model.live.entity.MemberEntity;
import com.galrarel.qianbao.im.ui.live.adapter.AudienceAdapter;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.ui.tv.RapidClickGuard;
import com.galrarel.qianbao.im.ui.tv.player.TextFormatter;
import com.galrarel.qianbao.im.views.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveHead extends Component implements AudienceAdapter.MemberClickListener {
    @Bind(R.id.live_header_recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.live_user_avatar)
    RoundCornerImageView mUserAvatar;

    @Bind(R.id.live_user_name)
    TextView mUserName;

    @Bind(R.id.tv_audience_count)
    TextView mAudienceCount;
    @Bind(R.id.live_host_id)
    TextView mHostId;

    @Bind(R.id.live_header_follow)
    TextView mFollow;

    @Bind(R.id.live_host_coin)
    TextView mCoin;

    /**
     * Stays null until setLiveInfo is called. followHost and setFollowed check for null;
     * openHostInfo, setHostProfile and the viewer branch of openRankList do not, so setLiveInfo
     * must come first.
     */
    private LiveInfo liveInfo;
    private AudienceAdapter memberAdapter;

    public LiveHead(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    int getLayoutId() {
        // Returning -1 defers inflation to setDelegate, because the layout choice depends on the
        // delegate's host mode.
        return -1;
    }

    @Override
    final void initViews(Context context) {
    }

    @Override
    public void setDelegate(PresentListener delegate) {
        super.setDelegate(delegate);

        // In host mode the publish layout is used; otherwise the viewer layout.
        int layout = delegate.isHostMode() ? R.layout.live_header_publish : R.layout.live_header;
        LayoutInflater.from(context).inflate(layout, this);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(animator);

        memberAdapter = new AudienceAdapter(context);
        memberAdapter.setClickListener(this);
        mRecyclerView.setAdapter(memberAdapter);
    }

    @OnClick(R.id.live_header_switch_camera)
    public void switchCamera() {
        if (!RapidClickGuard.isRapidClick()) {
            delegate.switchCamera2();
        }
    }

    @OnClick(R.id.live_header_over)
    public void liveOver() {
        if (!RapidClickGuard.isRapidClick()) {
            delegate.onExitRequested();
        }
    }

    @OnClick(R.id.live_user_avatar)
    public void openHostInfo() {
        if (!RapidClickGuard.isRapidClick()) {
            LiveUserInfo liveUserInfo = new LiveUserInfo();
            liveUserInfo.setUserId(liveInfo.getUserId());
            liveUserInfo.setHeadImg(liveInfo.getHeadImg());
            liveUserInfo.setNickname(liveInfo.getNickName());
            delegate.showUserDashboard(liveUserInfo);
        }

    }

    @OnClick(R.id.live_header_follow)
    public void followHost() {
        if (!RapidClickGuard.isRapidClick()) {
            if (liveInfo != null) {
                // Passes the host id, the nickname, the current followed flag and action 0 to the
                // delegate's reportUser.
                delegate.reportUser(liveInfo.getUserId(), liveInfo.getNickName(), liveInfo.isFollowed(), 0);
            }
        }
    }

    @OnClick(R.id.live_money)
    public void openRankList() {
        if (!RapidClickGuard.isRapidClick()) {
            // A host sees the rank list for the stored LiveState.userId; a viewer sees it for the
            // host id in liveInfo.
            if (delegate.isHostMode()) {
                delegate.showFansList(LiveState.userId);
            } else {
                delegate.showFansList(liveInfo.getUserId());
            }
        }

    }

    @Override
    public final void onMemberClick(String userId, int level, String headImgUrl) {
        // Member entries carry only id, level and avatar, so no nickname is set here.
        LiveUserInfo liveUserInfo = new LiveUserInfo();
        liveUserInfo.setUserId(userId);
        liveUserInfo.setLevel(level);
        liveUserInfo.setHeadImg(headImgUrl);
        delegate.showUserDashboard(liveUserInfo);

    }

    public final void setLiveInfo(LiveInfo streaming) {
        this.liveInfo = streaming;

        // In host mode only the audience count is filled from the LiveInfo; avatar, name and host
        // ID are left as they are.
        if (!delegate.isHostMode()) {
            ImageLoader.with(context)
                    .load(streaming.getHeadImg())
                    .placeholder(R.drawable.live_default_avatar)
                    .into(mUserAvatar);
            mUserName.setText(streaming.getNickName());
            mHostId.setText("主播ID:" + streaming.getAnchorId());
        }
        mAudienceCount.setText(String.format("%s人", TextFormatter.formatLargeCount(streaming.getViewNum())));
    }

    public void setHostProfile(LiveUserInfo profile) {
        // Copies the profile's concern flag into liveInfo. The follow button then shows only when
        // the user is not yet following.
        liveInfo.setFollowed(profile.isIfConcern());
        setFollowState(liveInfo.isFollowed());
    }

    public final void setHostId(String hostId) {
        mHostId.setText("主播ID:" + hostId);
    }

    private void setFollowState(boolean followed) {

        mFollow.setVisibility(followed ? GONE : VISIBLE);
    }

    public final void setFollowed(boolean follow) {
        // The stored flag becomes the negation of the argument, so setFollowed(true) leaves
        // isFollowed false and makes the follow button visible. Without a LiveInfo the call does
        // nothing.
        if (liveInfo != null) {
            liveInfo.setFollowed(!follow);
            setFollowState(liveInfo.isFollowed());
        }
    }

    public final void setCoin(long coin) {
        mCoin.setText(String.valueOf(coin));
    }

    public final void setMembers(List<MemberEntity> membersList) {
        memberAdapter.setMembers(membersList);
    }

    public final void setAudienceCount(long audience) {
        mAudienceCount.setText(String.format("%s 人", TextFormatter.formatLargeCount(audience)));
        // The adapter also receives the total, alongside the formatted text.
        memberAdapter.setTotalCount(audience);

    }

    public final void resetHead() {
        // Resets only in viewer mode: hides follow, empties the member strip, sets the total to 0
        // and blanks the coin text. Name, avatar, host ID and the audience count text are kept.
        if (!delegate.isHostMode()) {
            mFollow.setVisibility(GONE);
            List<MemberEntity> members = new ArrayList<>();
            memberAdapter.setMembers(members);
            memberAdapter.setTotalCount(0L);
            mCoin.setText("");
        }

    }


}
