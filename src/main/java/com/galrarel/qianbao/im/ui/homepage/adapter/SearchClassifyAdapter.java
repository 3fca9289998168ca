/*
 * Shows search classify names as rows, with one selected position highlighted. Binding stores each
 * row's position in a tag and attaches one shared ClassifyItemClickListener, which reports clicks
 * to the registered OnClassifyClickListener. The selection itself moves only through
 * updateSelection.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.search.SearchClassifyItem;

import java.util.List;

public final class SearchClassifyAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<SearchClassifyItem> items;
    /**
     * Read by ClassifyItemClickListener to work out the changed flag; starts at 0, the first item.
     */
    int selectedPosition = 0;

    OnClassifyClickListener listener;
    private View.OnClickListener itemClickListener = new ClassifyItemClickListener(this);

    public SearchClassifyAdapter(Context context, List<SearchClassifyItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public SearchClassifyItem getItem(int position) {
        // Returns null for a negative position, an out-of-range position or a null list, so
        // callers never get an index exception here.
        return position >= 0 && items != null && position < items.size() ? items.get(position) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassifyViewHolder classifyViewHolder = (ClassifyViewHolder) holder;
        SearchClassifyItem classifyItem = getItem(position);
        // A null item leaves the holder as it was, including its old text, tag and selection
        // state.
        if (classifyItem != null) {
            classifyViewHolder.nameView.setText(classifyItem.getName());
            classifyViewHolder.nameView.setSelected(position == selectedPosition);
            classifyViewHolder.itemView.setTag(R.id.tag_position, position);
            classifyViewHolder.itemView.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_for_search_image_classify, parent, false);
        return new ClassifyViewHolder(view);
    }

    /**
     * Redraws when the selection moves; forceUpdate redraws even when the selection stays the
     * same.
     */
    public void updateSelection(int position, boolean forceUpdate) {
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        } else if (forceUpdate) {
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the old list before replacing it, so passing the list already held leaves the adapter
     * empty. This method does not redraw.
     */
    public void setItems(List<SearchClassifyItem> models) {
        if (items != null) {
            items.clear();
        }
        this.items = models;
    }

    static final class ClassifyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        public ClassifyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnClassifyClickListener {
        /**
         * changed is true when the clicked position is not the selected one.
         */
        void onClassifyClick(int position, SearchClassifyItem item, boolean changed);
    }

    public void setOnClassifyClickListener(OnClassifyClickListener listener) {
        this.listener = listener;
    }
}
