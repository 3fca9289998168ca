/*
 * Feeds an ExpandableListView with income and expense records grouped by month. Each
 * AssetsRecordsModel in records is one group, and its workflow list supplies the children, each
 * cast to AssetsRecordItem. Group views show a month heading, and group 0 is always labelled as
 * the current month. Child views come in two types: a placeholder row for items without a title,
 * and a detail row with the title, a signed and colored amount, and the creation time. Every count
 * and lookup tolerates a null list, a null group or a null workflow list, returning zero or null
 * instead.
 */
package com.galrarel.qianbao.im.ui.assets.details.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.AssetsRecordItem;
import com.galrarel.qianbao.im.model.assets.AssetsRecordsModel;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 收支记录 adapter
 */
public final class AssetsRecordsAdapter extends BaseExpandableListAdapter {
    protected Context context;
    protected List<AssetsRecordsModel> records;
    protected LayoutInflater inflater;

    public AssetsRecordsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only the reference is stored. Assigning a new list does not refresh the list view by itself,
     * so notifyDataSetChanged is needed before the new data shows.
     */
    public void setRecords(List<AssetsRecordsModel> records){
        this.records = records;
    }

    public List<AssetsRecordsModel> getRecords(){
        return records;
    }

    @Override
    public int getGroupCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns zero when the list, the group at this position or its workflow list is null, so
        // such a group has no children.
        return records != null && records.get(groupPosition) != null && records.get(groupPosition).getWorkflowList() != null ?
                records.get(groupPosition).getWorkflowList().size() : 0;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Type 1 is the detail row and needs a non-empty title. A null item or an empty title
        // gives type 0, the placeholder row, and getChildView branches on this same value.
        AssetsRecordItem item = getChildItem(groupPosition, childPosition);
        return item != null && !TextUtils.isEmpty(item.getTitle()) ? 1 : 0;
    }

    @Override
    public int getChildTypeCount() {
        // Two types make the list keep separate recycle pools, so a convertView handed to
        // getChildView was built for the same type it is asked to show.
        return 2;
    }

    private AssetsRecordsModel getGroupItem(int groupPosition){
        return records == null ? null : records.get(groupPosition);
    }

    public AssetsRecordItem getChildItem(int groupPosition, int childPosition){
        // Returns null when there is no list, no group, or a null or empty workflow list.
        // Otherwise the raw element is cast, so each workflow entry must be an AssetsRecordItem
        // and childPosition must be in range.
        return records == null || records.get(groupPosition) == null || records.get(groupPosition).getWorkflowList() == null ||
                records.get(groupPosition).getWorkflowList().size() == 0 ? null :
                (AssetsRecordItem) records.get(groupPosition).getWorkflowList().get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are just positions, which matches hasStableIds reporting false.
        return i;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView titleTv;
        // The header row is inflated only when no recycled view is given. Its title TextView is
        // kept as the tag so a reused row skips findViewById and the one-time hiding of the
        // monthly totals.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.record_group_detail_item, parent, false);
            titleTv = (TextView) convertView.findViewById(R.id.record_month);
            //隐藏月度收支合计
            convertView.findViewById(R.id.record_total_income_qb).setVisibility(View.GONE);
            convertView.findViewById(R.id.record_total_expend_qb).setVisibility(View.GONE);
            convertView.findViewById(R.id.record_line).setVisibility(View.GONE);
            convertView.setTag(titleTv);
        } else {
            titleTv = (TextView) convertView.getTag();
        }
        AssetsRecordsModel itemEntity = getGroupItem(groupPosition);
        // Group 0 always reads as the current month, whatever its model holds. Other groups append
        // the localized month suffix to getMonth(), so month 5 gives 5 followed by that suffix;
        // their model must not be null.
        if (groupPosition == 0) {
            titleTv.setText(context.getString(R.string.current_month));
        } else {
            titleTv.setText(itemEntity.getMonth() + context.getString(R.string.month));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        int type = getChildType(groupPosition, childPosition);
        // Placeholder rows are inflated fresh on every call and carry no holder.
        if (type == 0) {
            convertView = inflater.inflate(R.layout.record_child_none_item, parent, false);
        } else {
            RecordHolder recordHolder;
            // Detail rows follow the holder pattern: the four TextViews are found once and kept in
            // a RecordHolder set as the tag.
            if (convertView == null) {
                recordHolder = new RecordHolder();
                convertView = inflater.inflate(R.layout.record_child_detail_item, parent, false);

                recordHolder.titleView = (TextView)convertView.findViewById(R.id.record_title);
                recordHolder.qbView = (TextView)convertView.findViewById(R.id.record_qb);
                recordHolder.dateView = (TextView)convertView.findViewById(R.id.record_date);
                recordHolder.rmbView = (TextView)convertView.findViewById(R.id.record_rmb);

                convertView.setTag(recordHolder);
            } else {
                recordHolder = (RecordHolder) convertView.getTag();
            }
            AssetsRecordItem item = getChildItem(groupPosition, childPosition);
            // An empty amount counts as 0. Anything else must parse as a BigDecimal, or the
            // constructor throws NumberFormatException.
            String qb = TextUtils.isEmpty(item.getAmount()) ? "0" : item.getAmount();
            String addSign = "";
            BigDecimal decimal = new BigDecimal(qb);
            // Zero and positive amounts share the non-negative color, but only positive ones get a
            // leading plus; a negative amount gets no added sign. For example, 12.5 becomes a plus
            // followed by the formatted 12.5, while 0 gets no sign.
            if (decimal.compareTo(BigDecimal.ZERO) == 0) {
                setAmountColor(recordHolder.qbView, true);
            } else if (decimal.compareTo(BigDecimal.ZERO) > 0) {
                addSign="+";
                setAmountColor(recordHolder.qbView, true);
            } else {
                setAmountColor(recordHolder.qbView, false);
            }

            // The RMB line is hidden on every bind, so a recycled row never shows it.
            recordHolder.rmbView.setVisibility(View.GONE);
            recordHolder.titleView.setText(item.getTitle());
            recordHolder.qbView.setText(addSign + Utils.formatQBB2RMB(qb, true, false, true));
            recordHolder.dateView.setText(item.getCreateTime());
        }

        return convertView;
    }

    /**
     * Picks one fixed color for zero or positive amounts and another for negative ones.
     */
    private static void setAmountColor(TextView tv, boolean nonNegative) {
        if (nonNegative) {
            tv.setTextColor(Color.parseColor("#ff362c"));
        } else {
            tv.setTextColor(Color.parseColor("#7bcf54"));
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events.
        return true;
    }

    /**
     * Holds a detail row's views as its convertView tag; rmbView is kept only so it can be hidden.
     */
    public static final class RecordHolder {
        public TextView titleView;
        public TextView qbView;
        public TextView dateView;
        public TextView rmbView;
    }

}
