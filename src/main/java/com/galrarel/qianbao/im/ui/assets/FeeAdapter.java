/*
 * Presents fee records as an expandable list in which each group is one DetailInfo and its
 * children are that group's AccountFeeInfo entries. setModel swaps in the details and month
 * numbers from an AccountManagerFeeModel and redraws. Group rows show a month label picked by
 * group index and the group total as a negative amount. Child rows either inflate a placeholder
 * layout when a record has no summary, or bind summary, date, amount and day balance into a reused
 * holder. getChildType decides which of the two child layouts applies, and getChildView must agree
 * with it.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.AccountManagerFeeModel;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.List;

public final class FeeAdapter extends BaseExpandableListAdapter {

    LayoutInflater inflater;
    /**
     * Null until setModel runs; getGroupCount treats null as zero groups.
     */
    private List<AccountManagerFeeModel.DetailInfo> details;
    /**
     * Supplies the month numbers for group 1 and later groups and is read only by getGroupView, so
     * it must be set before any group past 0 is drawn.
     */
    private AccountManagerFeeModel.MonthInfo monthInfo;

    public FeeAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * mgr must be non-null, since both getters are called on it directly.
     */
    public void setModel(AccountManagerFeeModel mgr) {
        details = mgr.getDetailInfo();
        monthInfo = mgr.getMonths();
        notifyDataSetChanged();
    }


    @Override
    public int getChildType(int groupPosition, int childPosition) {
        AccountManagerFeeModel.AccountFeeInfo info = getAccountFee(groupPosition, childPosition);
        // Type 0 selects the placeholder row, used when the record is missing or its summary is
        // null or empty; type 1 selects a full fee row. These two values match getChildTypeCount,
        // so the list recycles each kind separately.
        return (info == null || TextUtils.isEmpty(info.getSummary())) ? 0 : 1;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getAccountFee(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getDetail(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return details != null ? details.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group index at or past the group count reports no children instead of throwing;
        // otherwise the group's fee list must be non-null.
        return getGroupCount() <= groupPosition ? 0 : details.get(groupPosition).getAccountFeeList().size();
    }

    private AccountManagerFeeModel.DetailInfo getDetail(int groupPosition) {
        return details.get(groupPosition);
    }

    private AccountManagerFeeModel.AccountFeeInfo getAccountFee(int groupPosition, int childPosition) {
        // Throws for out-of-range indexes; callers pass only positions the list has already
        // counted.
        return (AccountManagerFeeModel.AccountFeeInfo) details.get(groupPosition).getAccountFeeList().get(childPosition);
    }


    /**
     * Ids are plain positions and hasStableIds returns false, so the list does not track rows
     * across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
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
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.freeze_charge_month_item, parent, false);
            holder = new GroupViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.totalText = (TextView) convertView.findViewById(R.id.total_charge_freeze);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Group 0 gets a fixed label. Group 1 uses the previous-month number, and group 2 and any
        // later group use the two-months-ago number, each followed by a fixed suffix. The labels
        // therefore fit only when details are ordered with the current month first.
        if (groupPosition == 0) {
            holder.nameText.setText("本月");
        } else if (groupPosition == 1) {
            holder.nameText.setText(monthInfo.getPrevMonth() + "月");
        } else {
            holder.nameText.setText(monthInfo.getTwoMonthAgo() + "月");
        }

        // Expanded groups get the darker opaque text color and a light gray background, collapsed
        // ones the lighter text and a white background. Both are set on every bind because a
        // recycled view may carry the other state.
        holder.nameText.setTextColor(isExpanded ? 0xff2c2c2c : 0xff888687);
        // The total is shown as negative by prefixing a minus sign to the formatted amount; the
        // numeric arguments pass straight to Utils.formatRMBWithSymbol2.
        holder.totalText.setText("-" + Utils.formatRMBWithSymbol2(getDetail(groupPosition).getCountFreeze(), true, 14, "元"));

        convertView.setBackgroundColor(isExpanded ? 0xffF7F7F7 : 0xffFFFFFF);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        int type = getChildType(groupPosition, childPosition);
        // Placeholder rows are inflated fresh each time and carry no holder. The list recycles
        // views per child type, so a convertView that reaches the holder branch came from a type 1
        // row.
        if (type == 0) {
            return inflater.inflate(R.layout.record_child_none_item, parent, false);
        }
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.service_charge_item, parent, false);
            holder = new ChildViewHolder();
            holder.summaryText = (TextView) convertView.findViewById(R.id.charge_name);
            holder.countText = (TextView) convertView.findViewById(R.id.charge_count);
            holder.dateText = (TextView) convertView.findViewById(R.id.charge_freeze_date);
            holder.balanceText = (TextView) convertView.findViewById(R.id.day_balance);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // info is non-null here, because type 1 requires a record with a non-empty summary.
        AccountManagerFeeModel.AccountFeeInfo info = (AccountManagerFeeModel.AccountFeeInfo) getChild(groupPosition, childPosition);
        holder.summaryText.setText(info.getSummary());
        holder.dateText.setText(DateUtil.formatDate(info.getChargeDate()));
        // The changed amount gets a leading minus and the day balance does not; each formatter
        // call has its own numeric arguments.
        holder.countText.setText("-" + Utils.formatRMBWithSymbol2(info.getChangeAmount(), true, 18, "元"));
        holder.balanceText.setText(Utils.formatRMBWithSymbol2(info.getDayBalance(), true, 13, "元"));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    final class GroupViewHolder {
        TextView nameText;
        TextView totalText;
    }

    final class ChildViewHolder {
        TextView summaryText;
        TextView countText;
        TextView dateText;
        TextView balanceText;
    }

}
