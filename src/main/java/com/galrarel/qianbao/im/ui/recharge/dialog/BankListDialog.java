/*
 * Shows the user's saved bank cards in a dialog along the bottom of the screen, where the user can
 * pick a card, switch into an edit mode, or ask to add a new card. The caller supplies the list
 * and the current selection through setBankCards and receives choices through BankSelectListener.
 * The inner adapter reads the dialog's bankList, selectedBank and isEdit fields directly, so each
 * change to them is followed by notifyDataSetChanged to redraw the rows. A row tap reports the
 * card together with whether edit mode was on, and the caller decides what that tap means.
 */
package com.galrarel.qianbao.im.ui.recharge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.recharge.RechargeBindCardList;
import com.galrarel.qianbao.im.ui.recharge.BankIconMap;

import java.util.List;

public final class BankListDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private BankListAdapter adapter;
    /**
     * True between an edit click and a cancel click; while true the adapter shows a delete mark on
     * every row instead of the selection mark.
     */
    private boolean isEdit;
    private List<RechargeBindCardList> bankList;
    private RechargeBindCardList selectedBank;
    /**
     * Stays null until setSelectListener is called; every callback site checks for null first.
     */
    private BankSelectListener selectListener;

    /**
     * Callbacks to the owner: a tapped card with the edit-mode flag at tap time, or a request to
     * add a new card.
     */
    public interface BankSelectListener {
        void onBankCardSelected(RechargeBindCardList bankCard, boolean isEdit);

        void onAddBankCardClick();
    }

    public BankListDialog(Context context) {
        super(context, R.style.BankListDialog);
        setContentView(R.layout.recharge_bank_list_dialog);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.edit).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.add_bank_card).setOnClickListener(this);

        ListView listView = (ListView) findViewById(R.id.dialog_list);
        adapter = new BankListAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the screen width, is as
        // tall as its content and sits at the bottom.
        wl.width = -1;
        wl.height = -2;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    /**
     * The list is kept by reference and read by the adapter on every redraw. A null list shows no
     * rows and a count of 0 in the header.
     */
    public final void setBankCards(List<RechargeBindCardList> bankCards, RechargeBindCardList selectedBank) {
        this.bankList = bankCards;
        this.selectedBank = selectedBank;
        adapter.notifyDataSetChanged();

        // Example: three cards give the header text 已保存的银行卡（3）.
        int bankCount = bankCards == null ? 0 : bankCards.size();
        ((TextView) findViewById(R.id.bank_count)).setText("已保存的银行卡（" + bankCount + "）");
    }

    public final void setSelectListener(BankSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            // Edit and cancel swap places, so exactly one of the two buttons is visible at a time,
            // and the rows are redrawn in the new mode.
            case R.id.edit:
                isEdit = true;
                adapter.notifyDataSetChanged();

                view.setVisibility(View.INVISIBLE);
                findViewById(R.id.cancel).setVisibility(View.VISIBLE);
                break;

            case R.id.cancel:
                isEdit = false;
                adapter.notifyDataSetChanged();

                view.setVisibility(View.INVISIBLE);
                findViewById(R.id.edit).setVisibility(View.VISIBLE);
                break;

            // Add-card falls through to close so both dismiss the dialog; the id is checked again
            // so that only add-card notifies the listener.
            case R.id.add_bank_card: // fall through

            case R.id.close:
                if (view.getId() == R.id.add_bank_card && selectListener != null) {
                    selectListener.onAddBankCardClick();
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (selectListener != null) {
            if (isEdit) {
                selectListener.onBankCardSelected(bankList.get(position), true);
            } else {
                selectListener.onBankCardSelected(bankList.get(position), false);
            }
        }
    }

    /**
     * Builds rows from the outer dialog's fields rather than its own copy, so it reflects whatever
     * setBankCards last stored.
     */
    public final class BankListAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return bankList != null ? bankList.size() : 0;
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
            BankListViewHolder holder;
            // A recycled row already carries its holder in its tag, so inflating and findViewById
            // run only for new rows.
            if (view == null) {
                view = View.inflate(getContext(), R.layout.recharge_bank_item, null);
                holder = new BankListViewHolder(view);
                view.setTag(holder);
            }
            holder = (BankListViewHolder) view.getTag();

            // 设置数据
            RechargeBindCardList bankCard = bankList.get(position);
            holder.icon.setImageResource(BankIconMap.getBankIcon(bankCard.getBankId()));
            holder.name.setText(bankCard.getBankName());
            String cardNo = bankCard.getBankCardNo();
            // Keeps the last four characters, so "6222020200001234" shows as 尾号 1234; the card
            // number must be at least four characters long.
            String tailNo = cardNo.substring(cardNo.length() - 4, cardNo.length());
            holder.info.setText("尾号 " + tailNo + " | 储蓄卡");

            // In edit mode the selection mark is hidden on every row. Otherwise only the row whose
            // bindId equals the selected card's gets the mark, so a matching card from a freshly
            // loaded list is still marked. Every listed card needs a non-null bindId.
            if (isEdit) {
                holder.selectMark.setVisibility(View.GONE);
                holder.deleteMark.setVisibility(View.VISIBLE);
            } else {
                holder.deleteMark.setVisibility(View.GONE);

                if (selectedBank != null && bankCard.getBindId().equals(selectedBank.getBindId())) {
                    holder.selectMark.setVisibility(View.VISIBLE);
                } else {
                    holder.selectMark.setVisibility(View.GONE);
                }
            }

            return view;
        }

        final class BankListViewHolder {
            ImageView icon;
            TextView name;
            TextView info;
            View selectMark;
            View deleteMark;

            BankListViewHolder(View view) {
                icon = (ImageView) view.findViewById(R.id.bank_icon);
                name = (TextView) view.findViewById(R.id.bank_name);
                info = (TextView) view.findViewById(R.id.bank_info);
                selectMark = view.findViewById(R.id.select);
                deleteMark = view.findViewById(R.id.delete);
            }
        }
    }
}
