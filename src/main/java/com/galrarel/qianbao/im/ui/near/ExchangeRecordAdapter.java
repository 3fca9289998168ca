/*
 * Expandable-list adapter that groups exchange records by the year and month of their creation
 * time, with the records of each month as its children. updateRecords parses each record's
 * createTime, rewrites it into a dotted display form and files the record under a yyyy-MM key.
 * groupKeys keeps the group order, which is the order in which months first appear, while
 * groupedRecords holds the children. The two must stay in step for every position lookup. The
 * adapter also keeps the id of the last record of each batch so the caller can page onward.
 */
package com.galrarel.qianbao.im.ui.near;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.near.ExchangeInfo;
import com.galrarel.qianbao.im.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExchangeRecordAdapter extends BaseExpandableListAdapter {

    /**
     * Caches the child row's views so findViewById runs only when a row is first inflated.
     */
    static final class RecordViewHolder {

        ImageView icon;
        TextView giftName;
        TextView amount;
        TextView date;
        TextView status;
    }

    private List<String> groupKeys;
    private Map<String, List<ExchangeInfo>> groupedRecords;
    private Context context;
    private com.android.bitmapfun.ImageFetcher imageFetcher;
    /**
     * Id of the last record in the most recent non-empty batch. It keeps its old value when a
     * batch is empty and is not reset by a restart.
     */
    private int lastId = 0;

    public ExchangeRecordAdapter(Context context, com.android.bitmapfun.ImageFetcher imageFetcher) {
        this.context = context;
        this.imageFetcher = imageFetcher;
        this.groupKeys = new ArrayList<String>();
        this.groupedRecords = new HashMap<String, List<ExchangeInfo>>();
    }

    public int getLastId() {
        return lastId;
    }

    /**
     * When isRestartLoading is true the groups are cleared first. Otherwise records are appended
     * to the existing months, so a month split across two pages still forms one group. Records
     * whose time can't be parsed are dropped, but the last one still sets lastId. This method does
     * not call notifyDataSetChanged itself.
     */
    public void updateRecords(List<ExchangeInfo> records, boolean isRestartLoading) {
        if (isRestartLoading) {
            groupKeys.clear();
            groupedRecords.clear();
        }
        int len = records.size();
        if (len > 0) {
            lastId = records.get(len - 1).getId();
        }
        for (ExchangeInfo info : records) {
            String monthKey = getMonthKey(info);
            if (TextUtils.isEmpty(monthKey)) {
                continue;
            }
            // The linear contains check keeps each month key unique, so each month appears as a
            // single group.
            if (!groupKeys.contains(monthKey)) {
                groupKeys.add(monthKey);
            }
            if (groupedRecords.containsKey(monthKey)) {
                groupedRecords.get(monthKey).add(info);
            } else {
                List<ExchangeInfo> childList = new ArrayList<ExchangeInfo>();
                childList.add(info);
                groupedRecords.put(monthKey, childList);
            }
        }
    }

    /**
     * On success this rewrites the record's createTime from the yyyy-MM-dd HH:mm:ss form into
     * yyyy.MM.dd HH:mm:ss for display, and returns only the yyyy-MM part as the group key. Because
     * the stored text is changed, each record must pass through here only once: the dotted form no
     * longer parses with the dashed pattern.
     */
    private static String getMonthKey(ExchangeInfo info) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = fmt.parse(info.getCreateTime());
            fmt.applyPattern("yyyy.MM.dd HH:mm:ss");
            info.setCreateTime(fmt.format(date));
            fmt.applyPattern("yyyy-MM");
            return fmt.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An empty key tells updateRecords to skip the record.
        return "";
    }

    @Override
    public int getGroupCount() {
        return groupKeys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupedRecords.get(groupKeys.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupKeys.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupedRecords.get(groupKeys.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The bitwise OR lets different children share an id. For example, group 1 child 2 and
        // group 3 child 0 both give 3. hasStableIds reports false, so these ids are not promised
        // to be unique.
        return groupPosition | childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        TextView tv;
        // The group header is a plain TextView built in code. A recycled header is reused by
        // casting convertView.
        if (convertView == null) {
            tv = new TextView(context);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tv.setTextColor(0xFF989898);
            tv.setPadding(Utils.dpToPixel(context, 15), Utils.dpToPixel(context, 10), 0,
                    Utils.dpToPixel(context, 10));
        } else {
            tv = (TextView) convertView;
        }
        // Only the month part of the yyyy-MM key is shown, so a key ending in 03 displays as
        // "03月份". The same month in two different years gets the same label.
        String[] values = ((String) getGroup(groupPosition)).split("-");
        tv.setText(values[1] + "月份");
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.exchange_record_item, parent,
                            false);
            holder = new RecordViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.exchange_item_image);
            holder.giftName = (TextView) convertView.findViewById(R.id.exchange_item_gift);
            holder.amount = (TextView) convertView.findViewById(R.id.exchange_item_amount);
            holder.date = (TextView) convertView.findViewById(R.id.exchange_item_date);
            holder.status = (TextView) convertView.findViewById(R.id.exchange_item_status);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        ExchangeInfo info = (ExchangeInfo) getChild(groupPosition, childPosition);
        // The icon loads through the shared fetcher into the recycled ImageView.
        imageFetcher.loadImage(info.getGiftPicUrl(), holder.icon, null);
        StringBuilder sb = new StringBuilder();
        sb.append(info.getGiftName());
        sb.append(" × ");
        sb.append(info.getExchangeNum());
        holder.giftName.setText(sb.toString());
        sb.setLength(0);
        sb.append("+");
        // Pay type 1 shows the raw amount with a 宝券 suffix. Every other type formats the amount
        // through Utils.formatQBB2RMB. Both start with "+".
        if (info.getExchangePayType() == 1) {
            sb.append(info.getAmount());
            sb.append("宝券");
        } else {
            sb.append(Utils.formatQBB2RMB(String.valueOf(info.getAmount()), true, false, true));
        }
        holder.amount.setText(sb.toString());
        holder.date.setText(info.getCreateTime());
        // Status 1 is shown as success in red, 2 as failure in grey, and 0 or 3 as in progress in
        // green. Any other value leaves the text and colour from the recycled row unchanged.
        if (info.getStatus() == 1) {
            holder.status.setText("兑换成功");
            holder.status.setTextColor(0xFFFD472B);
        } else if (info.getStatus() == 2) {
            holder.status.setText("兑换失败");
            holder.status.setTextColor(0xFF989898);
        } else if (info.getStatus() == 0 || info.getStatus() == 3) {
            holder.status.setText("兑换中");
            holder.status.setTextColor(0xFF68BD41);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
