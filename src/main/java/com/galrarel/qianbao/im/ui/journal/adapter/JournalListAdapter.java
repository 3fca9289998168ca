/*
 * RecyclerView adapter for the main journal list. Each row shows a cover and an introduction image
 * loaded by Glide, the issue number, the creation time formatted as yyyy.MM.dd, and the like count
 * formatted by TextFormatter.formatCountWan. Rows open the journal through
 * JournalItemClickListener, which reads this adapter's context.
 */
package com.galrarel.qianbao.im.ui.journal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.journal.JournalInfo;
import com.galrarel.qianbao.im.ui.journal.util.DateUtils;
import com.galrarel.qianbao.im.ui.tv.player.TextFormatter;

import java.util.ArrayList;

public final class JournalListAdapter extends RecyclerView.Adapter {

    /**
     * Holds the five views of journal_item_list so that binding skips repeated lookups.
     */
    public static final class JournalViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public ImageView introImage;
        public TextView magNo;
        public TextView dateText;
        public TextView likeCount;
        public JournalViewHolder(final View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_image);
            introImage = (ImageView) itemView.findViewById(R.id.iv_content);
            magNo = (TextView) itemView.findViewById(R.id.tv_id);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            likeCount = (TextView) itemView.findViewById(R.id.tv_fav_count);
        }
    }

    /**
     * Package-private because JournalItemClickListener starts activities with it.
     */
    Context context;

    private ArrayList<JournalInfo> items;

    public JournalListAdapter(final Context context,
            final ArrayList<JournalInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final JournalViewHolder journalHolder = (JournalViewHolder) holder;

        final JournalInfo record = items.get(position);
        // Unlike the grid, the cover is not center-cropped; jour_cover fills in while it loads and
        // when it fails.
        Glide.with(context)//
                .load(record.getCoverUrl())//
                .placeholder(R.drawable.jour_cover)//
                .error(R.drawable.jour_cover)//
                .into(journalHolder.coverImage); // 封面
        // The introduction image has its own fallback, journal_cover_read, used both while loading
        // and on error.
        Glide.with(context)//
                .load(record.getIntroductionUrl())//
                .placeholder(R.drawable.journal_cover_read)//
                .error(R.drawable.journal_cover_read)//
                .into(journalHolder.introImage);

        journalHolder.magNo.setText(record.getMagNo()); // 期刊号
        // The creation time goes through DateUtils.formatDate with the day included, unlike the
        // month-only strings of the date adapter.
        journalHolder.dateText.setText(DateUtils.formatDate(record.getCreateTime(), "yyyy.MM.dd")); // 日期
        journalHolder.likeCount.setText(TextFormatter.formatCountWan(record.getLikeCount())); // 点赞数

        // A fresh listener on each bind ties the recycled row to the record now at this position.
        journalHolder.itemView.setOnClickListener(new JournalItemClickListener(this, record));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(context).inflate(R.layout.journal_item_list, parent, false);
        final RecyclerView.ViewHolder vh = new JournalViewHolder(v);
        return vh;
    }

}
