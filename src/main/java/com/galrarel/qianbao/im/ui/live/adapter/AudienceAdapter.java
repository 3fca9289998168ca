/*
 * Supplies a RecyclerView with audience avatars and, when there are more than 60 viewers, one
 * extra cell at position 60 showing how many are not listed. setMembers and setTotalCount replace
 * the adapter's state and refresh the whole list. getItemCount and getItemViewType together decide
 * whether that count cell exists. Member cells carry their MemberEntity as the view tag, and
 * onClick reads it back to report id, level and avatar to the registered MemberClickListener.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.entity.MemberEntity;
import com.galrarel.qianbao.im.ui.tv.RapidClickGuard;
import com.galrarel.qianbao.im.ui.tv.player.TextFormatter;
import com.galrarel.qianbao.im.views.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public final class AudienceAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private List<MemberEntity> members;
    private long totalCount;
    private MemberClickListener clickListener;
    /**
     * Maps each avatar URL to the elapsedRealtime value used as its Glide signature; the
     * constructor caps it at 60 entries, and least recently used URLs are evicted first.
     */
    private com.bumptech.glide.util.LruCache<String, Long> avatarTimeCache;

    public AudienceAdapter(Context context) {
        avatarTimeCache = new com.bumptech.glide.util.LruCache<>(60);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.members = new ArrayList<>();
    }

    public final void setClickListener(MemberClickListener listener) {
        clickListener = listener;
    }

    /**
     * Copies the entries into the adapter's own list, so the caller's list is not kept; a null
     * argument makes addAll throw.
     */
    public final void setMembers(List<MemberEntity> members) {
        this.members.clear();
        this.members.addAll(members);
        notifyDataSetChanged();
    }

    public final void setTotalCount(long count) {
        totalCount = count;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Caps the list at 60 members plus one count cell. Fewer than 60 members gives the member
        // count. Exactly 60 gives 61 only when totalCount is above 60. More than 60 always gives
        // 61 and first raises totalCount to at least the member count. For example, 75 members
        // with totalCount 70 sets totalCount to 75, returns 61, and the count cell shows 15.
        int size = members.size();
        if (size >= 60) {
            if (size == 60) {
                if (totalCount > 60) {
                    size = 61;
                } else {
                    size = members.size();
                }
            } else {
                if (totalCount < size) {
                    totalCount = size;
                }

                size = 61;
            }
        }

        return size;
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 60 is the count cell only when totalCount exceeds 60, the same condition under
        // which getItemCount adds the 61st cell.
        if (totalCount > 60 && position == 60) {
            return 1;
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new CountViewHolder(inflater.inflate(R.layout.item_audience_count, parent, false));
        } else {
            return new AudienceViewHolder(inflater.inflate(R.layout.item_audience, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Member cells get the adapter as click listener and their entity as tag, which onClick
        // reads back.
        if (holder instanceof AudienceViewHolder) {
            ((AudienceViewHolder) holder).bind(members.get(position));
            ((AudienceViewHolder) holder).itemView.setOnClickListener(this); // set click listener for cell
            ((AudienceViewHolder) holder).itemView.setTag(members.get(position));
        } else {
            ((CountViewHolder) holder).itemView.setOnClickListener(null); // do nothing for cell click

            // Viewers beyond the 60 listed; for example, totalCount 1234 gives 1174, which is cast
            // to int for formatCountWan.
            long size = totalCount - 60;

            String formatSize = TextFormatter.formatCountWan((int) size);

            ((CountViewHolder) holder).countText.setText(formatSize); // set text
        }
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A click that RapidClickGuard reports as too fast after the previous one is dropped.
        if (RapidClickGuard.isRapidClick()) {
            return;
        }

        if (clickListener != null && v.getTag() != null) {
            MemberEntity entity = (MemberEntity) v.getTag();

            if (entity != null) {
                clickListener.onMemberClick(entity.getId(), entity.getLevel(), entity.getAvatar());
            }
        }
    }

    public interface MemberClickListener {
        void onMemberClick(String userId, int level, String avatar);
    }

    final class AudienceViewHolder extends RecyclerView.ViewHolder {
        private RoundCornerImageView avatarImage;
        private ImageView levelImage;

        public AudienceViewHolder(View itemView) {
            super(itemView);

            this.avatarImage = (RoundCornerImageView) itemView.findViewById(R.id.user_avatar);
            this.levelImage = (ImageView) itemView.findViewById(R.id.user_level);
        }

        public final void bind(MemberEntity member) {
            String url = member.getAvatar(); // get avatar url
            // reuse the cached load time as image signature for up to one hour
            Long urlTime = avatarTimeCache.get(url);
            long timeMillis = SystemClock.elapsedRealtime();
            String signature;
            // A new signature is issued when the URL has no entry or its entry is at least an hour
            // old. For example, a first bind at 1000 ms stores 1000, and later binds up to 3600999
            // ms reuse "1000" so Glide's cache key stays the same; a bind at 3601000 ms stores a
            // new time and forces a reload.
            if ((urlTime == null) || ((timeMillis - urlTime) >= 3600000L)) {
                signature = String.valueOf(timeMillis);
                avatarTimeCache.put(url, timeMillis);
            } else {
                signature = String.valueOf(urlTime);
            }

            // Exceptions thrown by the Glide call are printed, so the level badge below is still
            // set.
            try {
                Glide.with(context)
                        .load(url)
                        .signature(new StringSignature(signature))
                        .placeholder(R.drawable.live_default_avatar)
                        .into(avatarImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // level image
            int level = member.getLevel();

            // Level bands: up to 30 gives badge 1, 31 to 70 badge 2, 71 to 90 badge 3, and
            // anything above 90 badge 4; zero and negative levels fall into the first band.
            if (level <= 30) {
                levelImage.setImageResource(R.drawable.icon_zhibo_dengji_1);
            } else if (level <= 70) {
                levelImage.setImageResource(R.drawable.icon_zhibo_dengji_2);
            } else if (level <= 90) {
                levelImage.setImageResource(R.drawable.icon_zhibo_dengji_3);
            } else {
                levelImage.setImageResource(R.drawable.icon_zhibo_dengji_4);
            }
        }
    }

    final class CountViewHolder extends RecyclerView.ViewHolder {
        private TextView countText;

        public CountViewHolder(View itemView) {
            super(itemView);

            this.countText = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
