/*
 * Bottom-anchored dialog that shows a plain string array as a tappable list above a cancel button.
 * setItems stores the array and refreshes the inner adapter, which draws each string in a
 * fixed-height, centred text row. setOnItemClickListener passes row taps straight to the ListView.
 * Callers can identify a tapped row only by its position, since getItem returns null and getItemId
 * returns 0.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.Gravity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;

public final class BottomListDialog extends Dialog {
    /**
     * Null until setItems is called; the adapter then reports zero rows.
     */
    private String[] items;
    private ListView listView;
    private ItemAdapter adapter;

    private final class ItemTextView extends TextView {
        public ItemTextView(Context context) {
            super(context);
            // -13421773 is the ARGB int 0xFF333333, a dark grey.
            setTextColor(-13421773);
            setTextSize(15.0f);
            setGravity(Gravity.CENTER);
        }

        /**
         * Only the height is overridden: 50 dp times the display density, truncated to int. For
         * example, 50 × 2.0 gives 100 px; the width spec passes through unchanged.
         */
        @Override
        protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Fixed row height of 50dp.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int) (50.0f * getContext().getResources().getDisplayMetrics().density), View.MeasureSpec.EXACTLY));
        }
    }

    private final class ItemAdapter extends BaseAdapter {
        private ItemAdapter() {
        }

        /**
         * The byte argument is ignored; this constructor only delegates to the private one.
         */
        ItemAdapter(byte b) {
            this();
        }

        @Override
        public final int getCount() {
            return BottomListDialog.this.items == null ? 0 : BottomListDialog.this.items.length;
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
            // This adapter only ever creates ItemTextView rows, so the recycled convertView can be
            // cast to TextView.
            View itemTextView = convertView == null ? new ItemTextView(BottomListDialog.this.getContext()) : convertView;
            ((TextView) itemTextView).setText(BottomListDialog.this.items[position]);
            return itemTextView;
        }
    }

    public BottomListDialog(Context context) {
        super(context, R.style.BankListDialog);
        setContentView(R.layout.bottom_txt_list_dialog);
        this.listView = (ListView) findViewById(R.id.dialog_list);
        this.adapter = new ItemAdapter((byte) 0);
        this.listView.setAdapter(this.adapter);
        findViewById(R.id.btn_cancel).setOnClickListener(new BottomListCancelListener(this));
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and its
        // height fits the content. 80 is Gravity.BOTTOM, which pins the dialog to the bottom edge.
        attributes.width = -1;
        attributes.height = -2;
        attributes.gravity = 80;
        window.setAttributes(attributes);
    }

    /**
     * The array is kept by reference, so changing it later alters the rows shown after the next
     * refresh.
     */
    public final void setItems(String[] items) {
        this.items = items;
        this.adapter.notifyDataSetChanged();
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listView.setOnItemClickListener(listener);
    }
}
