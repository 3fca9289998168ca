/*
 * Shows hot search keywords as labels whose inflated views get FlowLayout layout params, with each
 * entry's HotKeywordModel.Data hot word as the label text.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter;

import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.BaseListAdapter;
import com.galrarel.qianbao.im.model.tourism.scenic.HotKeywordModel;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.views.FlowLayout;

public final class HotKeywordAdapter extends BaseListAdapter {

    public static final class HotKeywordViewHolder extends ViewHolder<HotKeywordModel.Data> {
        TextView keywordText;
    }

    /**
     * Replaces each new view's layout params with wrap-content FlowLayout params that carry 10 dp
     * horizontal and vertical spacing; the int cast truncates the dp2px result to whole pixels.
     */
    @Override
    public final ViewHolder createViewHolder(View view, int position) {
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        lp.setHorizontalSpacing((int) DisplayMetricsUtils.dp2px(10));
        lp.setVerticalSpacing((int) DisplayMetricsUtils.dp2px(10));
        view.setLayoutParams(lp);
        HotKeywordViewHolder holder = new HotKeywordViewHolder();
        holder.keywordText = (TextView) view.findViewById(R.id.text);
        return holder;
    }

    /**
     * Every item must be a HotKeywordModel.Data, or the cast throws.
     */
    @Override
    public final void bindViewHolder(Object objItem, ViewHolder viewHolder, int position) {
        HotKeywordModel.Data hotKeyword = (HotKeywordModel.Data) objItem;
        HotKeywordViewHolder holder = (HotKeywordViewHolder) viewHolder;
        holder.keywordText.setText(hotKeyword.getHotWord());
    }

    @Override
    public final int getViewType(int position) {
        return R.layout.tourism_search_activity_label_flow_item;
    }

}
