/*
 * Opens the detail screen for the tapped record. The click position indexes the fragment's records
 * list, the same list the adapter shows, and the record travels as an intent extra.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class RecordItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final BaoQuanListFragment fragment;

    RecordItemClickListener(BaoQuanListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int i, long id)
    {
        Intent intent = new Intent(fragment.mContext, BaoquanRecordDetailActivity.class);
        intent.putExtra("bao_quan_item", fragment.records.get(i));
        fragment.startActivity(intent);
    }
}
