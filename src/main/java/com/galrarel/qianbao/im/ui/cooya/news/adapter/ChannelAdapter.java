/*
 * Shows channels as a horizontal row of radio buttons, with only the button at selectedPosition
 * checked. Rows are bound from an internal copy of the channel list. One shared click listener
 * reads the holder stored in each button's tag, updates the selection and notifies the outside
 * listener. Any change of selection rebinds every row, so the previously checked button is
 * cleared.
 */
package com.galrarel.qianbao.im.ui.cooya.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.model.NewsChannelModel;

import java.util.ArrayList;
import java.util.List;

public final class ChannelAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter: setData copies elements into it rather than keeping the caller's list.
     */
    private List<NewsChannelModel.Data> data = new ArrayList<NewsChannelModel.Data>();
    /**
     * Index of the checked tab; it is kept as it is across setData calls.
     */
    private int selectedPosition = 0;
    OnChannelSelectedListener channelSelectedListener = null;

    private View.OnClickListener clickListener = new ChannelClickListener(this);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        holder.data = data.get(position);
        holder.radioButton.setText(holder.data.getName());
        holder.radioButton.setChecked(selectedPosition == position);
        // The tag lets the shared click listener find this holder, and through it the row's
        // current position.
        holder.radioButton.setTag(holder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.cooya_news_activity_layout_recycler_item, parent, false);
        ChannelViewHolder holder = new ChannelViewHolder(itemView);
        // A single listener instance serves every row, because the row is identified from the tag
        // at click time.
        holder.radioButton.setOnClickListener(clickListener);
        return holder;
    }

    public final void setData(List<NewsChannelModel.Data> data) {
        this.data.clear();
        // Null or empty input leaves the list empty, so getItemCount returns 0.
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public final void setSelectedPosition(int selectedPosition) {
        // Selecting the current index again does nothing. Any real change rebinds all rows,
        // because both the old and the new button must update their checked state.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return data.size();
    }

    public final static class ChannelViewHolder extends RecyclerView.ViewHolder {

        public NewsChannelModel.Data data;
        public RadioButton radioButton;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio);
        }
    }

    public interface OnChannelSelectedListener {
        void onChannelSelected(int position);
    }

    public final void setChannelSelectedListener(OnChannelSelectedListener listener) {
        channelSelectedListener = listener;
    }
}
