/*
 * Shows a plain list of strings, one text view per item.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter;

import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.BaseListAdapter;

public final class SearchTextAdapter extends BaseListAdapter {

    public static final class SearchTextViewHolder extends ViewHolder<String> {
        TextView textView;

    }

    @Override
    public final ViewHolder createViewHolder(View view, int position) {
        SearchTextViewHolder holder = new SearchTextViewHolder();
        holder.textView = (TextView) view.findViewById(R.id.text);
        return holder;
    }

    /**
     * Each item must be a String; the cast throws for any other type, and a null item shows as
     * empty text.
     */
    @Override
    public final void bindViewHolder(Object objItem, ViewHolder holder, int position) {
        String item = (String) objItem;
        SearchTextViewHolder h = (SearchTextViewHolder) holder;
        h.textView.setText(item);
    }

    @Override
    public final int getViewType(int position) {
        return R.layout.tourism_sraech_activity_list_item;
    }

}
