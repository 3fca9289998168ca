/*
 * Shows the signed-in user's avatar, name, level and experience progress, plus a four-column grid
 * of the eight ways to earn experience. Loading runs as a chain. initViews shows a waiting dialog
 * and calls presenter.loadUserInfo. onUserInfoLoaded fills the avatar and name and only then calls
 * presenter.loadLevelInfo. onLevelLoaded hides the dialog and styles the progress views by level
 * band. The dialog is hidden only on a null user info or in onLevelLoaded. WayAdapter draws each
 * grid cell from the same position in the parallel iconResIds and iconNames arrays.
 */
package com.galrarel.qianbao.im.ui.live;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LevelInfo;
import com.galrarel.qianbao.im.model.live.QBUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.live.chat.UserInfoPresenter;
import com.galrarel.qianbao.im.ui.live.callback.UserLevelCallback;
import com.galrarel.qianbao.im.ui.live.views.LevelView;

public class MyLevelActivity extends BaseActivity implements UserLevelCallback{

    /**
     * Constructed in initViews with this activity passed for both of its arguments.
     */
    UserInfoPresenter presenter;

    private ImageView avatarView;
    private TextView nickNameView;
    private LevelView levelView;
    private TextView experienceView;
    private ProgressBar progressBar;
    private RecyclerView wayList;
    private TextView currentExperienceView;
    private TextView allExperienceView;

    /**
     * Parallel to iconNames: entry i of each array describes the same grid cell. getItemCount
     * counts this array while onBindViewHolder also indexes iconNames, so iconNames must be at
     * least as long.
     */
    private int[] iconResIds = new int[] {
            R.drawable.icon_wodedengji_jingyanzhi_songli,
            R.drawable.icon_wodedengji_jingyanzhi_fenxiang,
            R.drawable.icon_wodedengji_jingyanzhi_kanbo,
            R.drawable.icon_wodedengji_jingyanzhi_shouli,
            R.drawable.icon_wodedengji_jingyanzhi_kaibo,
            R.drawable.icon_wodedengji_jingyanzhi_danmo,
            R.drawable.icon_wodedengji_jingyanzhi_guanzhu,
            R.drawable.icon_wodedengji_jingyanzhi_dianzan};

    private String[] iconNames = new String[] {
            "送礼",
            "分享",
            "看播",
            "收礼",
            "开播",
            "弹幕",
            "关注",
            "点赞"
    };

    /**
     * Opens the screen with no extras; everything shown is loaded after startup.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyLevelActivity.class));
    }

    @Override
    public void initViews(Context context, View view) {
        presenter = new UserInfoPresenter(this, this);
        setTitle("我的等级");
        avatarView = (ImageView) findViewById(R.id.user_image_view);
        levelView = (LevelView) findViewById(R.id.user_level);
        nickNameView = (TextView) findViewById(R.id.tv_nick_name);
        experienceView = (TextView) findViewById(R.id.tv_experience);
        progressBar = (ProgressBar) findViewById(R.id.pb_experience);
        wayList = (RecyclerView) findViewById(R.id.rcl_way);
        currentExperienceView = (TextView) findViewById(R.id.tv_current_experience);
        allExperienceView = (TextView) findViewById(R.id.tv_all_experience);
        // Four columns, so the eight entries fill two rows of four.
        wayList.setLayoutManager(new GridLayoutManager(this, 4));
        final WayAdapter adapter = new WayAdapter();
        wayList.setAdapter(adapter);
        // The dialog stays up across both loads until onLevelLoaded, or until onUserInfoLoaded
        // receives null.
        showWaitingDialog();
        presenter.loadUserInfo();
    }

    @Override
    public void bindListener() {

    }

    @Override
    public final void onUserInfoLoaded(QBUserInfo userInfo) {
        // A null result ends the chain: the dialog is hidden and level info is never requested.
        if (userInfo == null) {
            hideWaitingDialog();
            return;
        }
        // An image-loading failure is caught and logged, so the name and level still load.
        try {
            Glide.with(mContext).load(userInfo.getAvatar()).placeholder(R.drawable.icon_gerenzhongxin_touxiang).into(this.avatarView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView textView = this.nickNameView;
        // The name falls back in order: show name, then nickname, then username, then mobile. For
        // example, with an empty show name and nickname "abc", "abc" is shown. If all four are
        // empty, an empty string is shown.
        String str2 = "";
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getShowName())) {
                str2 = userInfo.getShowName();
            } else if (!TextUtils.isEmpty(userInfo.getNickName())) {
                str2 = userInfo.getNickName();
            } else if (!TextUtils.isEmpty(userInfo.getUsername())) {
                str2 = userInfo.getUsername();
            } else if (!TextUtils.isEmpty(userInfo.getMobile())) {
                str2 = userInfo.getMobile();
            }
        }
        textView.setText(str2);
        // Level info is requested only after user info has arrived non-null, so the two loads run
        // one after the other.
        presenter.loadLevelInfo();
    }

    @Override
    public final void onLevelLoaded(final LevelInfo levelInfo) {
        // Hidden before the null check, so the dialog closes even when no level info came back.
        hideWaitingDialog();
        if (levelInfo == null) {
            return;
        }
        levelView.setLevel(levelInfo.getLevel());
        int level = levelInfo.getLevel();
        // Four bands set the text color and progress drawable: up to 30, 31 to 70, 71 to 90, and
        // above 90. For example, level 45 gets the second color and my_level_seekbar_style2.
        if (level <= 30) {
            experienceView.setTextColor(0xfffc5656);
            currentExperienceView.setTextColor(0xfffc5656);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.my_level_seekbar_style1));
        } else if (level <= 70) {
            experienceView.setTextColor(0xff17bb62);
            currentExperienceView.setTextColor(0xff17bb62);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.my_level_seekbar_style2));
        } else if (level <= 90) {
            experienceView.setTextColor(0xff2cb6ff);
            currentExperienceView.setTextColor(0xff2cb6ff);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.my_level_seekbar_style3));
        } else {
            experienceView.setTextColor(0xfffda003);
            currentExperienceView.setTextColor(0xfffda003);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.my_level_seekbar_style4));
        }
        // Shows the experience still needed: for exp 120 and upexp 200 the text is "80".
        experienceView.setText(levelInfo.getUpexp() - levelInfo.getExp() + "");
        float progress;
        // An upexp of 0 is shown as a full bar instead of dividing by zero.
        if (levelInfo.getUpexp() == 0) {
            progress = 1f;
        } else {
            progress = (float)levelInfo.getExp() / levelInfo.getUpexp();
        }
        // The ratio is scaled by 100 before truncation: exp 120 of 200 gives 0.6, then 60.
        progressBar.setProgress((int) (progress * 100));
        currentExperienceView.setText(levelInfo.getExp() + "");
        // The leading slash makes this read as the denominator next to currentExperienceView, for
        // example "120" and "/200".
        allExperienceView.setText("/" + levelInfo.getUpexp());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_level;
    }

    /**
     * Uses the raw RecyclerView.Adapter type, so onBindViewHolder casts. The cast holds because
     * onCreateViewHolder only creates WayViewHolder instances.
     */
    final class WayAdapter extends RecyclerView.Adapter {

        final class WayViewHolder extends RecyclerView.ViewHolder {

            ImageView iconView;
            TextView nameView;

            public WayViewHolder(View itemView) {
                super(itemView);
                iconView = (ImageView) itemView.findViewById(R.id.iv_levelicon);
                nameView = (TextView) itemView.findViewById(R.id.tv_iconname);
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            WayViewHolder viewHolder2 = (WayViewHolder) viewHolder;
            viewHolder2.nameView.setText(iconNames[position]);
            viewHolder2.iconView.setImageResource(iconResIds[position]);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent; the GridLayoutManager set in initViews places the item.
            return new WayViewHolder(View.inflate(MyLevelActivity.this, R.layout.item_my_level, null));
        }

        @Override
        public final int getItemCount() {
            // The cell count comes from iconResIds, which fixes the grid at eight cells.
            return iconResIds.length;
        }
    }
}
