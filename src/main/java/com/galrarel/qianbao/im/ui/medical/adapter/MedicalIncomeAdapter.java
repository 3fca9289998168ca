/*
 * Binds the income pages of a view flow through the inherited AssetsFlowAdapter: each position
 * gets a fixed title for today, this week, this month or the cumulative total, in yuan, and its
 * amount from the inherited items list.
 */
package com.galrarel.qianbao.im.ui.medical.adapter;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.assets.AssetsFlowAdapter;
import com.galrarel.qianbao.im.ui.assets.AssetsFlowAdapter.AssetsViewHolder;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

public final class MedicalIncomeAdapter extends AssetsFlowAdapter {

    public MedicalIncomeAdapter(BaseActivity activity, ViewFlow flow) {
        super(activity, flow);
    }

    @Override
    public final void bindItem(AssetsViewHolder holder, int position) {
        switch (position) {
        case 0:
            holder.titleView.setText("今日收益 (元)");
            break;
        case 1:
            holder.titleView.setText("本周收益 (元)");
            break;
        case 2:
            holder.titleView.setText("本月收益 (元)");
            break;
        case 3:
            holder.titleView.setText("累计收益 (元)");
            break;
        }
        // Positions past 3 get no title set here but still read their amount from items, whose
        // entries must be Strings for this cast.
        holder.totalView.setText((String)items.get(position));
    }
}
