/*
 * Binds hot search keywords into a list through BaseListAdapter's createViewHolder and
 * bindViewHolder hooks. SearchHotClickListener forwards a tap on a keyword to the
 * PhotoPathCallback set here.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.BaseListAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchHotInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.photo.PhotoPathCallback;

public final class SearchHotAdapter extends BaseListAdapter {
    /**
     * Package-visible for SearchHotClickListener; while null, taps do nothing.
     */
    PhotoPathCallback listener;

    @Override
    public final ViewHolder createViewHolder(View convertView, int position) {
        SearchHotViewHolder holder = new SearchHotViewHolder();
        holder.keywordView = (TextView) convertView.findViewById(R.id.text);
        return holder;
    }

    @Override
    public final void bindViewHolder(final Object object, ViewHolder holder, int position) {
        // The item arrives untyped and must be a SearchHotInfo, or the cast throws
        // ClassCastException.
        final SearchHotInfo hotInfo = (SearchHotInfo) object;
        final SearchHotViewHolder mHolder = (SearchHotViewHolder) holder;
        mHolder.keywordView.setText(hotInfo.getKey());
        mHolder.keywordView.setOnClickListener(new SearchHotClickListener(this, hotInfo));
    }

    @Override
    public final int getViewType(int position) {
        // Every position returns the same layout resource id, so all rows share one type.
        return R.layout.stuff_item_search_hot;
    }

    public static final class SearchHotViewHolder extends ViewHolder<String> {
        TextView keywordView;
    }

    public final void setListener(PhotoPathCallback listener) {
        this.listener = listener;
    }
}
