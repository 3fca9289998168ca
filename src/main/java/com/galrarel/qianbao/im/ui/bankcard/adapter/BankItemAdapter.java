/*
 * Backs the bank picker list, which mixes section headers with bank rows. Each BankItem's category
 * picks the row type: 0 is a bank row with logo, name, a checkmark when its id equals the selected
 * id, and a divider; 1 is a header naming the payment kind. setSelectedId and setData only store
 * values, so the list changes only after the caller notifies the adapter.
 */
package com.galrarel.qianbao.im.ui.bankcard.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.bank.BankItem;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.ArrayList;

public final class BankItemAdapter extends BaseAdapter {
    private final int viewTypeCount = 2;
    ArrayList<BankItem> items = null;
    com.android.bitmapfun.ImageFetcher imageFetcher;
    LayoutInflater inflater;
    Bitmap defaultBitmap;
    /**
     * Compared with equals against each bank row's id; null checks no row.
     */
    String selectedId = null;

    public BankItemAdapter(BaseActivity activity) {
        // Inflating through the activity keeps the activity's theme on the rows.
        this.inflater = LayoutInflater.from(activity);
        this.imageFetcher = activity.getImageFetcher();
        // Decoded once and reused as the placeholder for every logo.
        this.defaultBitmap = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.default_pic);
    }

    public void setSelectedId(String id) {
        selectedId = id;
    }

    public void setData(ArrayList<BankItem> list) {
        items = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {

        BankItem item = (BankItem) getItem(position);
        if (item == null) {
            return super.getItemViewType(position);
        } else {
            // Used directly as the row type, so it must be 0 or 1 to fit the two view types.
            return item.getCategory();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        BankItemViewHolder holder;
        // Fresh rows are inflated by type; a recycled row comes back only for the same type, so
        // its holder already has the right fields.
        if (convertView == null) {
            holder = new BankItemViewHolder();
            switch (type) {
            case 0:
                convertView = inflater.inflate(R.layout.bank_item, null);
                holder.logo = (ImageView) convertView.findViewById(R.id.bank_logo);
                holder.name = (TextView) convertView.findViewById(R.id.bank_name);
                holder.description = (TextView) convertView.findViewById(R.id.bank_description);
                holder.selected = (ImageView) convertView.findViewById(R.id.selected);
                holder.line = (View) convertView.findViewById(R.id.line);
                break;
            case 1:
                convertView = inflater.inflate(R.layout.bank_card_category_title, null);
                holder.categoryName = (TextView) convertView.findViewById(R.id.category_name);
                break;
            }
            convertView.setTag(holder);
        } else {
            holder = (BankItemViewHolder) convertView.getTag();
        }

        BankItem item = (BankItem) getItem(position);
        switch (type) {
        case 0:
            // The placeholder shows until the logo for this URL is loaded.
            imageFetcher.loadImage(item.getLogoUrl(), holder.logo, defaultBitmap);
            holder.name.setText(item.getName());
            // Bank rows always hide the description.
            holder.description.setVisibility(View.GONE);
            // item.getId() must not be null; a null selectedId checks no row. Both branches set
            // visibility, so recycled rows drop an old checkmark.
            if (item.getId().equals(selectedId)) {
                holder.selected.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the checkmark's space in the row.
                holder.selected.setVisibility(View.INVISIBLE);
            }
            // isLast comes from the data, so the last row of each section hides its divider.
            if (item.isLast()) {
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }

            break;
        case 1:
            // Only the values 1 and 2 set a header label.
            if (item.getIsNoCardPay() == 1) {
                holder.categoryName.setText(R.string.demand_no_card_payment);
            } else if (item.getIsNoCardPay() == 2) {
                holder.categoryName.setText(R.string.demand_online_payment);
            }
            break;
        }
        return convertView;
    }

    /**
     * Caches the child views so recycled rows skip findViewById; bank rows fill all fields but
     * categoryName, headers fill only categoryName.
     */
    final class BankItemViewHolder {
        ImageView logo;
        TextView name;
        TextView description;
        ImageView selected;
        View line;
        TextView categoryName;
    }
}
