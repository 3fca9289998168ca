/*
 * Backs the search page list of history and hot keywords. The items list mixes a history header
 * marker, history strings, a hotwords header marker and keyword contents; getItemViewType maps
 * these to types 0 to 3. Creating holders, binding, grid spans and spacing all switch on those
 * types. Row clicks go to the ScreeningView, while the history header calls back onClear, which
 * wipes stored history and drops the history rows.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.decoration.ItemSpaceProvider;
import com.galrarel.qianbao.im.ui.holder.ClearHistoryHolder;
import com.galrarel.qianbao.im.ui.holder.PlainTextViewHolder;
import com.galrarel.qianbao.im.logic.homepage.SearchHistoryDao;
import com.galrarel.qianbao.im.model.homepage.nodebean.KeywordsCotent;
import com.galrarel.qianbao.im.ui.homepage.microbusinesssearch.ScreeningView;
import com.galrarel.qianbao.im.ui.homepage.search.KeywordsHolder;
import com.galrarel.qianbao.im.ui.homepage.search.StuffHolder;

import java.util.Iterator;
import java.util.List;

public final class SearchHistoryHotwordsAdapter extends RecyclerView.Adapter
        implements ClearHistoryHolder.OnClearListener, ItemSpaceProvider {
    private Context context;
    private List<Object> items;
    private LayoutInflater inflater;
    /**
     * Passed to the hotwords header on bind; setEditMode does not redraw, so a new value shows
     * only after the next bind.
     */
    private boolean editMode = false;
    private ScreeningView listener;
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new SearchSpanSizeLookup(this);

    public SearchHistoryHotwordsAdapter(Context context, List<Object> items, ScreeningView listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type with no case returns a null holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View historyHeader = inflater.inflate(R.layout.microbusiness_search_history_header, parent, false);
                holder = new ClearHistoryHolder(historyHeader, this);
                break;
            case 1:
                View historyItem = inflater.inflate(R.layout.microbusiness_search_history_item, parent, false);
                holder = new PlainTextViewHolder(historyItem, listener);
                break;
            case 2:
                View hotwordsHeader = inflater.inflate(R.layout.microbusiness_search_hotwords_header, parent, false);
                holder = new StuffHolder(hotwordsHeader, listener);
                break;
            case 3:
                View hotwordsItem = inflater.inflate(R.layout.micro_busi_search_hotwords_item, parent, false);
                holder = new KeywordsHolder(hotwordsItem, listener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        switch (getItemViewType(position)) {
            // The history header has no data to bind; it received its clear callback when it was
            // created.
            case 0:
                return;
            case 1:
                PlainTextViewHolder viewHolder = (PlainTextViewHolder) holder;
                viewHolder.bind((String) item);
                return;
            case 2:
                StuffHolder stuffHolder = (StuffHolder) holder;
                stuffHolder.bind(editMode);
                return;
            case 3:
                KeywordsHolder keywordsHolder = (KeywordsHolder) holder;
                keywordsHolder.bind((KeywordsCotent) item);
                return;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the upper bound is checked, so a negative position reaches items.get, which throws.
        if (items.size() <= position) {
            return -1;
        }
        Object item = items.get(position);
        if (item instanceof SearchHistoryHeaderItem) {
            return 0;
        } else if (item instanceof String) {
            return 1;
        } else if (item instanceof HotwordsHeaderItem) {
            return 2;
        } else if (item instanceof KeywordsCotent) {
            return 3;
        } else {
            throw new RuntimeException("无法处理的getViewItem  item :" + item.getClass().getSimpleName());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClear() {
        SearchHistoryDao.getInstance().clearKeywords(context);
        Iterator<Object> iterator = items.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof SearchHistoryHeaderItem || item instanceof String) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Marker classes with no members: only their type matters, selecting view types 2 and 0.
     */
    public static final class HotwordsHeaderItem {
    }

    public static final class SearchHistoryHeaderItem {
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    @Override
    public int getSpanSize(int position) {
        switch(getItemViewType(position)) {
            case 1:
                return 1;
            default:
                return 0;
        }
    }
}
