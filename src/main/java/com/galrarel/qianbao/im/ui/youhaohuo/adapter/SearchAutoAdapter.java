/*
 * Lists search suggestion keywords in a RecyclerView, one text row per SearchAutoInfo, all from a
 * single layout. A tap on a keyword goes through SearchAutoClickListener, which hands the keyword
 * to the PhotoPathCallback stored here by setListener. The callback is read at click time, so it
 * can be set before or after rows are bound, and while it is null taps do nothing.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.decoration.ItemSpaceProvider;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchAutoInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.photo.PhotoPathCallback;
import com.galrarel.qianbao.im.ui.youhaohuo.photo.ScreenUtils;

import java.util.List;

public final class SearchAutoAdapter extends RecyclerView.Adapter implements ItemSpaceProvider {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Package-visible so SearchAutoClickListener can read it; it may stay null.
     */
    PhotoPathCallback listener;
    private List<SearchAutoInfo> items;
    private int itemWidth;

    public SearchAutoAdapter(Context context, List<SearchAutoInfo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        // Screen width less 90; for example, a 1080-pixel-wide screen gives 990.
        itemWidth = ScreenUtils.getScreenWidth(context) - 90;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchAutoViewHolder mHolder = (SearchAutoViewHolder) holder;
        final SearchAutoInfo autoInfo = items.get(position);
        mHolder.keywordView.setText(autoInfo.getKeyword());

        // A new listener on each bind makes the tap use this position's keyword even when the
        // holder is recycled.
        mHolder.keywordView.setOnClickListener(new SearchAutoClickListener(this, autoInfo));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchAutoViewHolder(inflater.inflate(R.layout.stuff_item_search_list, parent, false));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getSpanSize(int position) {
        // A constant 1 for every position.
        return 1;
    }

    public final void setListener(PhotoPathCallback listener) {
        this.listener = listener;
    }

    final class SearchAutoViewHolder extends RecyclerView.ViewHolder {
        private TextView keywordView;

        public SearchAutoViewHolder(View view) {
            super(view);

            keywordView = (TextView) view.findViewById(R.id.text);
        }
    }
}
