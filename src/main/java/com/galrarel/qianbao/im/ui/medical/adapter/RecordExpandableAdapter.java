package com.galrarel.qianbao.im.ui.medical.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.MonthRecordsModel;
import com.galrarel.qianbao.im.model.assets.RecordItemModel;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Feeds an expandable list where each group is one month of records and each child is one
 * transaction from that month's workflow list. A group header shows a month label and the month's
 * income and expense totals. Each total is taken as an absolute value, signed with + or -,
 * formatted through Utils.formatQBB2RMB and coloured by setAmountColor. displayType chooses which
 * totals appear and whether a bracketed RMB line is added. Children come in two view types: a
 * placeholder layout for items without a title, and a detail row with a signed amount, an optional
 * RMB line and a date. setRecords only stores the list reference, so callers must call
 * notifyDataSetChanged themselves.
 */
public final class RecordExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Used both to inflate rows and to look up the month and RMB label strings.
     */
    protected Context context;
    /**
     * 组／子　数据;
     */
    protected List<MonthRecordsModel> records;
    /**
     * displayType:0 代表全部显示,1 代表转入显示,2 转出显示,3代表红色收入,4代表绿色支出 ,
     */
    protected int displayType;
    protected LayoutInflater inflater;
    protected int state;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null instead of throwing when the group or its workflow list is missing or
        // empty.
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    public RecordExpandableAdapter(Context context) {
        this.context = context;
        displayType = 0;
        state = 0;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy, and does not notify the view.
     */
    public void setRecords(List<MonthRecordsModel> records) {
        this.records = records;
    }

    public List<MonthRecordsModel> getRecords() {
        return records;
    }

    @Override
    public int getGroupCount() {
        // A missing list means no groups, so the view shows nothing instead of failing.
        return records == null ? 0 : records.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list, a null group entry or a null workflow list each count as zero children. An
        // index past the list end still throws.
        return (records == null || records.get(groupPosition) == null || records.get(
                groupPosition).getWorkflowList() == null) ? 0 : records.get(groupPosition)
                .getWorkflowList().size();
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // A child with a non-empty title is a detail row (type 1); a null child or an empty title
        // gets the placeholder (type 0). This value also decides which recycled views getChildView
        // receives.
        RecordItemModel itemModel = getChildItem(groupPosition, childPosition);
        if (itemModel != null && !TextUtils.isEmpty(itemModel.getTitle())) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getChildTypeCount() {
        // Must stay at 2 to cover the two values getChildType returns, so recycled child views are
        // only reused within their own type.
        return 2;
    }

    private MonthRecordsModel getGroupItem(int groupPosition) {
        // Null only when no list is set; an out-of-range position still throws.
        return records == null ? null : records.get(groupPosition);
    }

    public List<RecordItemModel> getChildList(int groupPosition) {
        // Returns the month's list itself, so changes made through it change the adapter's data.
        return (records == null || records.get(groupPosition) == null) ? null
                : records.get(groupPosition).getWorkflowList();
    }
    /**
     * 获取子项
     * @param groupPosition 组位置
     * @param childPosition 子标题位置
     * @return
     */
    private RecordItemModel getChildItem(int groupPosition,
            int childPosition) {
        // Checks each level before indexing, so an empty or missing list gives null. A
        // childPosition past the end of a non-empty list still throws.
        return (records == null || records.get(groupPosition) == null
                || records.get(groupPosition).getWorkflowList() == null
        || records.get(groupPosition).getWorkflowList().size() == 0) ? null : records
                .get(groupPosition).getWorkflowList().get(childPosition);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getGroupId(int)
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; hasStableIds returning false tells the list not to rely on them
        // across data changes.
        return groupPosition;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getChildId(int, int)
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#hasStableIds()
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean,
     * android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // Holders are created only for fresh views; a recycled header reuses the TextViews stored
        // in its tag.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            // Inflated against the parent for its layout params but not attached, since the list
            // attaches the row itself.
            convertView = inflater.inflate(R.layout.record_group_detail_item,
                    parent, false);
            groupViewHolder.monthText = (TextView) convertView
                    .findViewById(R.id.record_month);
            groupViewHolder.incomeText = (TextView) convertView
                    .findViewById(R.id.record_total_income_qb);
            groupViewHolder.expendText = (TextView) convertView
                    .findViewById(R.id.record_total_expend_qb);
            // The expense text and the divider are hidden once, when the header is created. The
            // branches below only ever hide views, so a recycled header keeps these two hidden.
            groupViewHolder.expendText.setVisibility(View.GONE);
            groupViewHolder.lineView = convertView
                    .findViewById(R.id.record_line);
            groupViewHolder.lineView.setVisibility(View.GONE);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The position comes from the list, so the group is expected to be non-null here.
        MonthRecordsModel monthRecordsModle = getGroupItem(groupPosition);

        // 设置月份
        if (groupPosition == 0) {
            // The first group is always labelled as the current month, whatever its month value.
            // Later groups show their month followed by the month suffix string.
            groupViewHolder.monthText.setText(context
                    .getString(R.string.current_month));
        } else {
            groupViewHolder.monthText.setText(monthRecordsModle.getMonth()
                    + context.getString(R.string.month));
        }
        // An empty total becomes "0" so the BigDecimal parse does not fail on an empty string.
        String incomeTotalStr = TextUtils.isEmpty(monthRecordsModle.getIncomeTotal()) ?
                "0" : monthRecordsModle.getIncomeTotal();
        String expandTotalStr = TextUtils.isEmpty(monthRecordsModle.getExpandTotal()) ?
                "0" : monthRecordsModle.getExpandTotal();
        // Signs are stripped here and added back by the prefixes below. An expense total of
        // "-12.5" becomes 12.5 and is shown as "-" plus the formatted value.
        BigDecimal incomeTotal = new BigDecimal(incomeTotalStr).abs();
        BigDecimal countTotal = new BigDecimal(expandTotalStr).abs();
        String symbo = "+", symboTwo = "-";
        // A zero total gets no sign: an income of "0" is shown without "+".
        if (incomeTotal.compareTo(BigDecimal.ZERO) == 0) {
            symbo = "";
        }
        if (countTotal.compareTo(BigDecimal.ZERO) == 0) {
            symboTwo = "";
        }

        // Type 0 writes both totals, income in the positive colour and expense in the negative
        // colour.
        if (displayType == 0) {
            groupViewHolder.incomeText.setText(symbo+Utils.formatQBB2RMB(
                    String.valueOf(incomeTotal),true,false,false));
            setAmountColor(groupViewHolder.incomeText, true);
            groupViewHolder.expendText.setText(symboTwo+Utils.formatQBB2RMB(
                    String.valueOf(countTotal),true,false,false));
            setAmountColor(groupViewHolder.expendText, false);
        }
        // 代表转入显示
        else if (displayType == 1) {
            groupViewHolder.expendText.setVisibility(View.GONE);
            groupViewHolder.lineView.setVisibility(View.GONE);
            groupViewHolder.incomeText.setText(symbo+Utils.formatQBB2RMB(
                    String.valueOf(incomeTotal), true, false, false));
            setAmountColor(groupViewHolder.incomeText, true);
        }
        // 转出显示
        else if (displayType == 2) {
            groupViewHolder.incomeText.setVisibility(View.GONE);
            groupViewHolder.lineView.setVisibility(View.GONE);
            groupViewHolder.expendText.setText(symboTwo+Utils.formatQBB2RMB(
                    String.valueOf(countTotal), true, false, false));
            setAmountColor(groupViewHolder.expendText, false);
        }
        // 红色收入
        else if (displayType == 3) {
            groupViewHolder.lineView.setVisibility(View.GONE);
            groupViewHolder.incomeText.setText(symbo+Utils.formatQBB2RMB(
                    String.valueOf(incomeTotal), true, false, false));
            setAmountColor(groupViewHolder.incomeText, true);
            groupViewHolder.expendText.setTextColor(Color
                    .parseColor("#888888"));
            groupViewHolder.expendText.setText("( "
                    + context.getString(R.string.rmb)
                    + Utils.formatQBB2RMB(String.valueOf(incomeTotal),
                            true,
                            false,
                            false)
                    + ")");
        }
        // 绿色支出
        else if (displayType == 4) {
            groupViewHolder.lineView.setVisibility(View.GONE);
            groupViewHolder.incomeText.setText(symboTwo+Utils.formatQBB2RMB(
                    String.valueOf(countTotal), true, false, false));
            setAmountColor(groupViewHolder.incomeText, false);
            groupViewHolder.expendText.setText("( "
                    + context.getString(R.string.rmb)
                    + Utils.formatQBB2RMB(String.valueOf(countTotal),
                            true,
                            false,
                            false)
                    + ")");
            groupViewHolder.expendText.setTextColor(Color
                    .parseColor("#888888"));
        }

        return convertView;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getChildView(int, int,
     * boolean, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getChildView(final int groupPosition,
            final int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // Placeholder rows are inflated fresh on every call and have no holder or tag, so a given
        // convertView is ignored for them.
        if (getChildType(groupPosition, childPosition) == 0) {
            convertView = inflater.inflate(R.layout.record_child_none_item,
                    parent, false);

        } else {
            // A convertView reaching this branch is a type-1 view, because recycling follows
            // getChildType, so its tag holds a ChildViewHolder.
            if (convertView == null) {
                childViewHolder = new ChildViewHolder();
                convertView = inflater.inflate(R.layout.record_child_detail_item,
                        parent, false);
                childViewHolder.titleText = (TextView) convertView
                        .findViewById(R.id.record_title);
                childViewHolder.amountText = (TextView) convertView
                        .findViewById(R.id.record_qb);
                childViewHolder.dateText = (TextView) convertView
                        .findViewById(R.id.record_date);
                childViewHolder.rmbText = (TextView) convertView
                        .findViewById(R.id.record_rmb);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
            // A type-1 child has a title, so childItem is non-null here.
            RecordItemModel childItem = getChildItem(
                    groupPosition, childPosition);

            // An empty amount is treated as zero before parsing.
            String tradeStr = TextUtils.isEmpty(childItem.getAmount()) ? "0" : childItem.getAmount();
            BigDecimal trade = new BigDecimal(tradeStr);
            String symbol = "";
            // Zero gets the positive colour and no sign, a positive amount gets "+" and the
            // positive colour, and a negative amount gets only the negative colour. For example
            // "5" shows as "+5" and "-3" shows as "3", both formatted.
            if (trade.compareTo(BigDecimal.ZERO) == 0) {
                setAmountColor(childViewHolder.amountText, true);
            } else if (trade.compareTo(BigDecimal.ZERO) > 0) {
                symbol = "+";
                setAmountColor(childViewHolder.amountText, true);
            } else {
                setAmountColor(childViewHolder.amountText, false);
            }
            // Visibility is set on every bind, so a recycled row never keeps an RMB line from
            // another display type.
            if (displayType == 3 || displayType == 4) {
                childViewHolder.rmbText.setVisibility(View.VISIBLE);
                childViewHolder.rmbText.setText(context
                        .getString(R.string.rmb)
                        + Utils
                                .formatQBB2RMB(
                                        String.valueOf(trade.abs()),
                                        true,
                                        false,
                                        false));
            } else {
                childViewHolder.rmbText.setVisibility(View.GONE);
            }
            childViewHolder.titleText.setText(childItem.getTitle());
            childViewHolder.amountText.setText(symbol
                    + Utils.formatQBB2RMB(
                            String.valueOf(trade.abs()),
                            true,
                            false,
                            false));
            // The raw create time is formatted by DateUtil.formatDate.
            childViewHolder.dateText.setText(DateUtil.
                    formatDate(childItem.getCreateTime()));
        }
        return convertView;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 数字转换颜色
     * @param tv TextView
     * @param isPositive 是否为真
     */
    private static void setAmountColor(TextView tv, boolean isPositive) {
        // One colour for income or positive amounts and another for expense or negative ones;
        // header totals and child amounts both use this helper.
        if (isPositive) {
            tv.setTextColor(Color.parseColor("#ff362c"));
        } else {
            tv.setTextColor(Color.parseColor("#7bcf54"));
        }
    }

    /**
     * GroupViewHolder
     */
    public final static class GroupViewHolder {
        /**
         * 月份
         */
        public TextView monthText;
        /**
         * 转入金额
         */
        public TextView incomeText;
        /**
         * 转出金额
         */
        public TextView expendText;
        /**
         * Divider view in the group header; it is hidden when created and in several display
         * types.
         */
        public View lineView;
    }

    /**
     * ChildViewHolder
     */
    public final static class ChildViewHolder {
        /**
         * 子标题
         */
        public TextView titleText;
        /**
         * 金额
         */
        public TextView amountText;
        /**
         * 交易日期
         */
        public TextView dateText;
        /**
         * 换算人民币
         */
        public TextView rmbText;

    }

}
