/*
 * Shows sign-up history entries in a ListView using a layout inflated once per row and a
 * ViewHolder kept in the row's tag. Entries only accumulate: addItems appends to the internal list
 * and notifies the view, and no method shown removes them. Each bound row shows the entry's amount
 * with a "+" prefix, its create time and its money type, each taken as stored in the model.
 */
package com.galrarel.qianbao.im.ui.medical.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.SignUpHistoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * SignUpHistory ListView 适配器
 */
public final class SignUpHistoryAdapter extends BaseAdapter {

    /**
     * The adapter's own list; entries are copied in by addItems, so later changes to the caller's
     * list do not show.
     */
    private List<SignUpHistoryModel> items = new ArrayList<SignUpHistoryModel>();

    /**
     * Appends rather than replaces, so loading the next page adds after the current rows. It
     * notifies even when given null.
     */
    public void addItems(List<SignUpHistoryModel> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getHistory(position);
    }

    public SignUpHistoryModel getHistory(int position) {
        // Reads the internal list directly, so a position outside 0..count-1 throws.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ViewHolder
     */
    static final class ViewHolder {
        TextView titleText;
        TextView createTimeText;
        TextView amountText;
        TextView moneyTypeText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The ViewHolder lookups are done only when a row is first inflated; recycled rows reuse
        // them from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.medical_sign_up_history_activity_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.amountText = (TextView) convertView
                    .findViewById(R.id.amount_text);
            viewHolder.createTimeText = (TextView) convertView
                    .findViewById(R.id.create_time_text);
            viewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.title_text);
            viewHolder.moneyTypeText = (TextView) convertView
                    .findViewById(R.id.money_type_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SignUpHistoryModel bean = getHistory(position);
        // Every amount is shown with a "+" prefix, so "10" appears as "+10".
        viewHolder.amountText.setText("+"+bean.getAmount());
        // The create time is shown exactly as stored, without date formatting.
        viewHolder.createTimeText.setText(bean.getCreateTime());
        viewHolder.moneyTypeText.setText(bean.getMoneyType());
        return convertView;
    }
}
