/*
 * Binds one MyHomeChargeMonthModel.Data record, the same type the monthly charge rows use, to a
 * list row that also has a name and a type icon. Rows come from their own layout and reuse a
 * holder kept in the view tag, so views are looked up only once per inflation. Each bind sets the
 * name, icon, amounts, account, time and status. It also resets anything a recycled row carried
 * over from its previous record.
 */
package com.galrarel.qianbao.im.ui.cooya.home.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.base.adapter.BaseItemAdapter;
import com.galrarel.qianbao.im.ui.cooya.home.activity.MyHomeActivity;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeChargeMonthModel;
import com.galrarel.qianbao.im.utils.Utils;

public final class SdmItemRenderer extends BaseItemAdapter{
    @Override
    protected final View bindView(View convertView, ViewGroup parent, Object obj) {
        // The cast throws ClassCastException if the adapter holds any other item type.
        MyHomeChargeMonthModel.Data data = (MyHomeChargeMonthModel.Data) obj;
        SdmViewHolder holder;
        if(convertView == null){
            // The row is inflated without being attached to the parent, so the parent's layout
            // params are used while the list adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cooya_sdm_details_fragment_list_item,parent,false);
            holder = new SdmViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.arcAmountText = (TextView) convertView.findViewById(R.id.arc_amount_text);
            holder.accountText = (TextView) convertView.findViewById(R.id.account_text);
            holder.createTimeText = (TextView) convertView.findViewById(R.id.create_time_text);
            holder.moneyText = (TextView) convertView.findViewById(R.id.money_text);
            holder.statusText = (TextView) convertView.findViewById(R.id.status_text);
            // These colours are captured at inflation, before any setTextColor call, so the
            // default case of the status switch restores the layout's own colours on recycled
            // rows.
            holder.defaultStatusColors = holder.statusText.getTextColors();
            holder.sdmTypeImage = (ImageView) convertView.findViewById(R.id.sdm_type_image);
            convertView.setTag(holder);
        }else{
            holder = (SdmViewHolder) convertView.getTag();
        }
        holder.nameText.setText(data.getName());
        // vcType 16, 17 and 18 pick the water, electricity and coal icons. Any other value clears
        // the icon.
        switch (data.getVcType()) {
            case 16:
                // The icon is set as the view's background, and each bind fetches the drawable
                // from resources again.
                holder.sdmTypeImage.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.cooya_sdm_detail_item_water));
                break;
            case 17:
                holder.sdmTypeImage.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.cooya_sdm_detail_item_electricity));
                break;
            case 18:
                holder.sdmTypeImage.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.cooya_sdm_detail_item_coal));
                break;
            default:
                // Clearing the icon is needed because a recycled row would otherwise keep the icon
                // of the record it showed before.
                holder.sdmTypeImage.setBackgroundDrawable(null);
                break;
        }
        holder.arcAmountText.setText(Utils.formatQBB2RMB(data.getArcAmount(),true,false,true));
        holder.accountText.setText(data.getAccount());
        holder.createTimeText.setText(data.getCreateTime());
        // Unlike the monthly charge rows, the formatted RMB string goes through
        // MyHomeActivity.formatBalance before "+", the bq amount and "宝券" are appended.
        holder.moneyText.setText(MyHomeActivity.formatBalance(Utils.formatQBB2RMB(data.getRmbAmount(), true, false, true)) + "+" + data.getBqAmount() + "宝券");
                // The status colour mapping matches ChargeMonthItemRenderer. Statuses outside 2 to
                // 6 use the layout's default colour.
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
        holder.statusText.setText(data.getStatusTrns());
        return convertView;
    }

    static final class SdmViewHolder {
        TextView nameText;
        TextView arcAmountText;
        TextView accountText;
        TextView createTimeText;
        TextView moneyText;
        TextView statusText;
        ColorStateList defaultStatusColors;
        ImageView sdmTypeImage;
    }
}
