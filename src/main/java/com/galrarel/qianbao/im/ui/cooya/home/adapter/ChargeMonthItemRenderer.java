/*
 * Binds one monthly charge record to a list row. bindView inflates the row layout only when no
 * recycled view is given. It caches the row's text views and the status text's original colours in
 * a holder stored as the view tag. Every call then fills in the amounts, account, time and status
 * text and picks the status colour. The object passed in must be a MyHomeChargeMonthModel.Data, or
 * the cast fails.
 */
package com.galrarel.qianbao.im.ui.cooya.home.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.base.adapter.BaseItemAdapter;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeChargeMonthModel;
import com.galrarel.qianbao.im.utils.Utils;

public final class ChargeMonthItemRenderer extends BaseItemAdapter{
    @Override
    protected final View bindView(View convertView, ViewGroup parent, Object obj) {
        MyHomeChargeMonthModel.Data data = (MyHomeChargeMonthModel.Data) obj;
        ChargeMonthViewHolder holder;
        if(convertView == null){
            // The row is inflated against the parent without being attached, so the parent's
            // layout params apply while the list itself adds the row.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cooya_phone_details_fragment_list_item,parent,false);
            holder = new ChargeMonthViewHolder();
            holder.arcAmountText = (TextView) convertView.findViewById(R.id.arc_amount_text);
            holder.accountText = (TextView) convertView.findViewById(R.id.account_text);
            holder.createTimeText = (TextView) convertView.findViewById(R.id.create_time_text);
            holder.moneyText = (TextView) convertView.findViewById(R.id.money_text);
            holder.statusText = (TextView) convertView.findViewById(R.id.status_text);
            // These colours are read before any colour is set, so they are the layout's own.
            // Recycled rows need them to undo a colour left behind by a previous record.
            holder.defaultStatusColors = holder.statusText.getTextColors();
            convertView.setTag(holder);
        }else{
            holder = (ChargeMonthViewHolder) convertView.getTag();
        }
        holder.arcAmountText.setText(Utils.formatQBB2RMB(data.getArcAmount(),true,false,true));
        holder.accountText.setText(data.getAccount());
        holder.createTimeText.setText(data.getCreateTime());
        // Example: if the formatter returns "10.00" and the bq amount is 5, the row shows
        // "10.00+5宝券".
        holder.moneyText.setText(Utils.formatQBB2RMB(data.getRmbAmount(),true,false,true) + "+" + data.getBqAmount() + "宝券");
        // Statuses 2, 3 and 5 get one colour and 4 and 6 another. Any other status gets the
        // colour the layout gave the status text.
        switch (data.getStatus()) {
            case 2:
            case 3:
            case 5:
                holder.statusText.setTextColor(Color.parseColor("#5cc9fe"));
                break;
            case 4:
            case 6:
                holder.statusText.setTextColor(Color.parseColor("#727272"));
                break;
            default:
                holder.statusText.setTextColor(holder.defaultStatusColors);
                break;
        }
        // The status text is set on every bind, so a recycled row never keeps the previous
        // record's status.
        holder.statusText.setText(data.getStatusTrns());
        return convertView;
    }

    static final class ChargeMonthViewHolder {
        TextView arcAmountText;
        TextView accountText;
        TextView createTimeText;
        TextView moneyText;
        TextView statusText;
        ColorStateList defaultStatusColors;
    }
}
