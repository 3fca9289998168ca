/*
 * Lists the supported banks in a dialog along the bottom of the screen, with the current bank
 * marked. The caller fills the list with setBanks and handles row taps through
 * setOnItemClickListener, which passes the listener straight to the ListView, so a tapped position
 * indexes the list given to setBanks. The close button dismisses the dialog through
 * DismissClickListener. The adapter reads bankList and selectedBank from the dialog, so setBanks
 * calls notifyDataSetChanged after replacing them.
 */
package com.galrarel.qianbao.im.ui.recharge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.recharge.RechargeSupportBank;
import com.galrarel.qianbao.im.ui.recharge.BankIconMap;

import java.util.List;

public final class SupportBankDialog extends Dialog {
    private ListView listView;
    private SupportBankAdapter adapter;
    private LayoutInflater inflater;
    private List<RechargeSupportBank> bankList;
    private RechargeSupportBank selectedBank;

    public SupportBankDialog(Context context) {
        super(context, R.style.BankListDialog);
        setContentView(R.layout.recharge_support_bank_dialog);

        listView = (ListView) findViewById(R.id.dialog_list);
        adapter = new SupportBankAdapter();
        listView.setAdapter(adapter);

        findViewById(R.id.close).setOnClickListener(new DismissClickListener(this));

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, content height, placed
        // at the bottom.
        wl.width = -1;
        wl.height = -2;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);

        inflater = LayoutInflater.from(context);
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public final void setBanks(List<RechargeSupportBank> bankList, RechargeSupportBank selectedBank) {
        this.bankList = bankList;
        this.selectedBank = selectedBank;
        adapter.notifyDataSetChanged();
    }

    final class SupportBankAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            // A null list shows as no rows.
            return bankList == null? 0 : bankList.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            SupportBankViewHolder holder;
            // New rows are inflated once and keep their holder in the tag; recycled rows reuse it.
            if (view == null) {
                view = inflater.inflate(R.layout.recharge_support_bank_item, null);
                holder = new SupportBankViewHolder(view);
                view.setTag(holder);
            }
            holder = (SupportBankViewHolder) view.getTag();

            RechargeSupportBank bank = bankList.get(position);
            holder.name.setText(bank.getBankName());
            holder.icon.setImageResource(BankIconMap.getBankIcon(bank.getBankId()));

            // The match is made by bankId rather than by object, so a selection taken from another
            // list still marks the right row. INVISIBLE keeps the mark's space reserved in rows
            // that are not marked.
            holder.selectMark.setVisibility(selectedBank != null && bank.getBankId().equals(selectedBank.getBankId()) ? View.VISIBLE : View.INVISIBLE);

            return view;
        }
    }

    /**
     * Caches a row's icon, name and selection-mark views so that rebinding skips findViewById.
     */
    final class SupportBankViewHolder {
        ImageView icon;
        TextView name;
        View selectMark;

        SupportBankViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.bank_icon);
            name = (TextView) view.findViewById(R.id.bank_name);
            selectMark = view.findViewById(R.id.select);
        }
    }
}
