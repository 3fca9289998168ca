/*
 * Feeds a RecyclerView of live streams for one topic. When the topic type is "comprehensive" and
 * there are banners, position 0 is a LiveBanner carousel and every live moves down by one. In that
 * case, with no lives, one empty cell follows the banner. getItemCount, getItemViewType and
 * onBindViewHolder apply this same rule. Live cells tag their index in lives, and onClick passes
 * the whole list and that index to the LiveClickListener; banner clicks are passed on through
 * onBannerClick.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveBannerInfo;
import com.galrarel.qianbao.im.model.live.LiveInfo;
import com.galrarel.qianbao.im.model.live.LiveTopic;
import com.galrarel.qianbao.im.ui.live.views.LevelView;
import com.galrarel.qianbao.im.ui.live.views.LiveBanner;
import com.galrarel.qianbao.im.ui.tv.RapidClickGuard;
import com.galrarel.qianbao.im.ui.tv.player.TextFormatter;
import com.galrarel.qianbao.im.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public final class LiveListAdapter extends RecyclerView.Adapter implements View.OnClickListener, LiveBanner.OnBannerClickListener {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Set once in the constructor; its type decides whether banners and the empty cell appear.
     */
    private LiveTopic topic;
    private List<LiveInfo> lives;
    private List<LiveBannerInfo> banners;

    private LiveClickListener listener;

    /**
     * Returns the adapter's internal list itself, not a copy.
     */
    public final List<LiveInfo> getLives() {
        return lives;
    }

    public final List<LiveBannerInfo> getBanners() {
        return banners;
    }

    public LiveListAdapter(Context context, LiveTopic topic) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.topic = topic;
        this.lives = new ArrayList<>();
        this.banners = new ArrayList<>();
    }

    public final void setListener(LiveClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list clears the lives.
     */
    public final void setLives(List<LiveInfo> lives) {
        this.lives.clear();

        if (lives != null) {
            this.lives.addAll(lives);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the banners and refreshes; the banner row appears only for "comprehensive" topics.
     */
    public final void setBanners(List<LiveBannerInfo> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1, 2 or 3; getItemViewType returns only those
        // three.
        RecyclerView.ViewHolder holder = null;

        if (viewType == 1) {
            holder = new BannerViewHolder(new LiveBanner(context)); // banner view
        } else if (viewType == 2) {
            holder = new LiveViewHolder(inflater.inflate(R.layout.live_item, parent, false));
        } else if (viewType == 3) {
            holder = new EmptyViewHolder(inflater.inflate(R.layout.live_item_empty, parent, false));
        }

        return holder;
    }

    @Override
    public final int getItemCount() {
        // For a "comprehensive" topic with 2 banners and 5 lives the count is 6. With banners and
        // no lives it is 2: the banner plus the empty cell. Without banners, or for any other
        // topic type, it is just the number of lives.
        int count = 0;

        // add banner to list
        if (topic.getType().equals("comprehensive")) {
            if (banners.size() > 0) {
                if (lives.size() > 0) {
                    count = lives.size() + 1;
                } else {
                    count = 2; // with empty cell
                }
            } else {
                count = lives.size();
            }
        } else {
            count = lives.size();
        }

        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // View types: 1 for the banner, 2 for a live, 3 for the empty cell.
        int type = 2; // default is a single live

        if (topic.getType().equals("comprehensive")) {
            if (banners.size() > 0) {
                if (position == 0) {
                    type = 1; // banner view
                } else if (position == 1 && lives.size() == 0) {
                    type = 3; // empty view
                }
            }
        }

        return type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so it follows the current lists.
        int viewType = getItemViewType(position);

        if (viewType == 1) {
            ((LiveBanner) (((BannerViewHolder) holder).itemView)).setOnBannerClickEvent(this); // set click event for banner
            ((LiveBanner) (((BannerViewHolder) holder).itemView)).setBanners(banners);
        } else if (viewType == 2) {
            LiveInfo live;

            // fix position for banner
            if (topic.getType().equals("comprehensive")) {
                if (banners.size() > 0) {
                    // The banner takes position 0; for example, adapter position 3 maps to lives
                    // index 2.
                    position -= 1;
                }
            }

            live = lives.get(position); // get live from list

            ((LiveViewHolder) holder).bind(live); // live view holder

            ((LiveViewHolder) holder).itemView.setOnClickListener(this); // set click listener for cell
            ((LiveViewHolder) holder).itemView.setTag(position);
        }
    }

    @Override
    public final void onBannerClick(LiveBannerInfo banner) {
        // Banner clicks from the carousel go to the listener only when one is registered.
        if (listener != null) {
            listener.onBannerClick(banner);
        }
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (RapidClickGuard.isRapidClick()) {
            return;
        }

        // The tag is the lives index stored in onBindViewHolder, and the listener receives the
        // adapter's internal list.
        if (listener != null && v.getTag() != null) {
            LiveInfo item = lives.get((Integer) v.getTag()); // live selected
            listener.onLiveClick(lives, (Integer) v.getTag()); // trigger event
        }
    }

    public interface LiveClickListener {
        void onBannerClick(LiveBannerInfo banner);

        void onLiveClick(List<LiveInfo> dataList, int position);
    }

    // live view holder
    final class LiveViewHolder extends RecyclerView.ViewHolder {

        /**
         * Child views of one live cell, looked up once when the holder is created.
         */
        private ImageView avatar;
        private ImageView sexIcon;
        private LevelView levelView;
        private TextView locationText;
        private TextView nameText;
        private TextView numberText;
        private TextView titleText;
        private View typeView;
        private ImageView cover;
        private ImageView liveIcon;

        public LiveViewHolder(View itemView) {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.live_user_avatar);
            sexIcon = (ImageView) itemView.findViewById(R.id.iv_sex);
            levelView = (LevelView) itemView.findViewById(R.id.level);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
            nameText = (TextView) itemView.findViewById(R.id.live_name);
            numberText = (TextView) itemView.findViewById(R.id.live_number);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            typeView = itemView.findViewById(R.id.live_type);
            cover = (ImageView) itemView.findViewById(R.id.live_cover);
            // Sets the cover height to the value from ScreenUtil.getWidth(), once per created
            // holder.
            cover.getLayoutParams().height = ScreenUtil.getWidth();
            liveIcon = (ImageView) itemView.findViewById(R.id.iv_on_live);
        }

        public final void bind(LiveInfo live) {
            nameText.setText(live.getNickName());
            numberText.setText(TextFormatter.formatCountWan(live.getViewNum()));
            titleText.setText(live.getTitle());

            // address
            String address = live.location;
            // A null or empty location shows the fixed text "未知" instead.
            if (TextUtils.isEmpty(address)) {
                address = "未知";
            }
            locationText.setText(address);

            // sex
            sexIcon.setImageResource(live.getSex() == 1 ? R.drawable.icon_zhibo_geren_xingbie : R.drawable.icon_zhibo_geren_xingbie_nan);

            // level
            levelView.setLevel(live.level);

            // type 0 shows the animated on-live indicator
            if (live.getType() == 0) {
                // Type 0 shows the indicator; the background is reset on each bind and cast to
                // AnimationDrawable, so ic_on_live must be an animation drawable, then started.
                typeView.setVisibility(View.VISIBLE);
                liveIcon.setBackgroundResource(R.drawable.ic_on_live);

                AnimationDrawable drawable = (AnimationDrawable) liveIcon.getBackground();

                drawable.start();
            } else {
                // Any other type hides the indicator container.
                typeView.setVisibility(View.GONE);
            }

            // avatar image
            Glide
                    .with(context)
                    .load(live.getHeadImg())
                    .placeholder(R.drawable.live_default_avatar)
                    .error(R.drawable.live_default_avatar)
                    .into(avatar);

            // cover image
            Glide
                    .with(context)
                    .load(live.getSurfaceImg())
                    .placeholder(R.drawable.pic_home_morenfengmian)
                    .error(R.drawable.pic_home_morenfengmian)
                    .into(cover);
        }
    }

    // banner view holder
    final class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Wraps the LiveBanner view; banners and its click handler are set in onBindViewHolder.
         */
        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }

    // empty view holder
    final class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Wraps the inflated empty layout; nothing is bound to it.
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
