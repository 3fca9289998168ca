/*
 * Shows the store search history in a RecyclerView. A HistoryHeader marker item becomes the
 * clear-history row, and every other item is a history string. The adapter passes itself to the
 * header holder as its OnClearListener, and onClear wipes the stored history and the shared list
 * together.
 */
package com.galrarel.qianbao.im.ui.o2o.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.ResultCallback;
import com.galrarel.qianbao.im.logic.city.O2OLocalStore;
import com.galrarel.qianbao.im.ui.holder.ClearHistoryHolder;
import com.galrarel.qianbao.im.ui.holder.PlainTextViewHolder;

import java.util.List;

/**
 * Search history: a header with "clear" (a {@link HistoryHeader} item) and then the keys.
 */
public final class StoreHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ClearHistoryHolder.OnClearListener {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<Object> items;
    private final ResultCallback callback;

    public StoreHistoryAdapter(Context context, List<Object> items, ResultCallback callback) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is the header view type and 1 is the text row type; onCreateViewHolder relies on the
        // same two values.
        return items.get(position) instanceof HistoryHeader ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ClearHistoryHolder(inflater.inflate(R.layout.o2o_store_history_header, parent, false), this);
        }
        return new PlainTextViewHolder(inflater.inflate(R.layout.o2o_store_history_item, parent, false), callback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder needs no binding. Any other item must be a String, or the cast below
        // throws ClassCastException.
        if (holder instanceof PlainTextViewHolder) {
            ((PlainTextViewHolder) holder).bind((String) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClear() {
        // Clears the persisted history first, then the in-memory list, header included, so no rows
        // remain. Because the list is the caller's own reference, the caller sees it emptied too.
        O2OLocalStore.getInstance().clearSearchHistory(context);
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Marker item for the header row.
     */
    public static final class HistoryHeader {
    }
}
