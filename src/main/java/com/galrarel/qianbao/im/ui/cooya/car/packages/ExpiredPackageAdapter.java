/*
 * Adapter for the expired-status package list. Rows keep the base binding, then get the
 * unused-style background and a visible expired status image. An empty list shows its own no-data
 * layout.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.view.View;

import com.galrarel.qianbao.R;

public final class ExpiredPackageAdapter extends PackageListAdapter {

    public ExpiredPackageAdapter(View.OnClickListener clickListener) {
        super(clickListener);
    }

    @Override
    protected final void onItemBound(int position, ViewHolder holder) {
        PackageItemHolder pgItemHolder = (PackageItemHolder) holder;
        super.onItemBound(position, pgItemHolder);
        // The null checks skip the empty row's holder, whose view fields createPackageHolder
        // leaves unset.
        if (pgItemHolder.rootLayout != null)
            pgItemHolder.rootLayout.setBackgroundResource(R.drawable.car_my_package_list_item_unused_bg);
        if (pgItemHolder.statusImage != null) {
            pgItemHolder.statusImage.setVisibility(View.VISIBLE);
            pgItemHolder.statusImage.setBackgroundResource(R.drawable.car_package_expire_status);
        }
    }

    @Override
    protected final int getEmptyLayoutId() {
        // This layout is used for the row shown in place of items when the expired list is empty.
        return R.layout.car_my_package_list_exprie_no_data_item;
    }
}
