/*
 * Shows a RecyclerView of suggested store names, with one TextViewHolder per row inflated from the
 * autocomplete item layout. Each holder receives the shared ResultCallback when it is created, and
 * binding only hands it the string at its position.
 */
package com.galrarel.qianbao.im.ui.o2o.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.ResultCallback;
import com.galrarel.qianbao.im.ui.holder.TextViewHolder;

import java.util.List;

/**
 * Store names suggested for the typed text; a tap reports the name to the callback.
 */
public final class StoreAutoCompleteAdapter extends RecyclerView.Adapter<TextViewHolder> {

    private final LayoutInflater inflater;
    private final List<String> items;
    private final ResultCallback callback;

    public StoreAutoCompleteAdapter(Context context, List<String> items, ResultCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.callback = callback;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(inflater.inflate(R.layout.o2o_store_autocomplete_item, parent, false), callback);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so the caller must notify the adapter after changing
        // that list.
        return items.size();
    }
}
