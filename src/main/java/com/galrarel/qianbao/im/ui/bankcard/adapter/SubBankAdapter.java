/*
 * Shows sub-bank names as single-text rows. A caller sets the list with setSubBanks and can read
 * it back with getSubBanks, and getView writes each SubBankItem's name into a sub_bank_item row.
 * There is no holder class: the row's single name TextView is itself stored as the view tag.
 */
package com.galrarel.qianbao.im.ui.bankcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.bank.SubBankItem;

import java.util.ArrayList;

public final class SubBankAdapter extends BaseAdapter {
    /**子银行列表*/
    ArrayList<SubBankItem> subBanks = null;
    
    LayoutInflater inflater;

    public SubBankAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }
    
    /**
     * 获取subbank列表
     */
    public final ArrayList<SubBankItem> getSubBanks() {
        return subBanks;
    }
    
    @Override
    public final int getCount() {
        // A list that was never set counts as zero rows.
        return subBanks == null ? 0 : subBanks.size();
    }

    private SubBankItem getSubBank(int position) {
        // Returns null when no list has been set.
        return subBanks == null ? null : subBanks.get(position);
    }
    
    @Override
    public final Object getItem(int position) {
        return getSubBank(position);
    }

    @Override
    public final long getItemId(int id) {
        return id;
    }

    /**
     * Replaces the reference only; the list is redrawn only after notifyDataSetChanged.
     */
    public final void setSubBanks(ArrayList<SubBankItem> subBanks) {
        this.subBanks = subBanks;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView nameView;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.sub_bank_item, null);
            nameView = (TextView) convertView.findViewById(R.id.subbank_name);
            // The TextView itself is the tag, so a recycled row gets its name view back without a
            // lookup.
            convertView.setTag(nameView);
        } else {
            nameView = (TextView)convertView.getTag();
        }
        SubBankItem bank = getSubBank(position);
        nameView.setText(bank.getName()); 
        return convertView;
    }

}
