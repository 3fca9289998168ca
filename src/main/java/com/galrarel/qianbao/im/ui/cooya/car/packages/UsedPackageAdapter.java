/*
 * Adapter for the used-status package list. Rows keep the base binding, then get the used
 * background and a visible used status image. An empty list shows the used no-data layout.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.view.View;

import com.galrarel.qianbao.R;

public final class UsedPackageAdapter extends PackageListAdapter {

    public UsedPackageAdapter(View.OnClickListener clickListener) {
        super(clickListener);
    }

    @Override
    protected final void onItemBound(int position, ViewHolder holder) {
        PackageItemHolder pgItemHolder = (PackageItemHolder) holder;
        super.onItemBound(position, pgItemHolder);
        // The null checks skip the empty row's holder, whose view fields createPackageHolder
        // leaves unset.
        if (pgItemHolder.rootLayout != null)
            pgItemHolder.rootLayout.setBackgroundResource(R.drawable.car_my_package_list_item_used_bg);
        if (pgItemHolder.statusImage != null) {
            pgItemHolder.statusImage.setVisibility(View.VISIBLE);
            // This only changes the status image's background; its visibility is set to VISIBLE on
            // the line above.
            pgItemHolder.statusImage.setBackgroundResource(R.drawable.car_package_used_status);
        }
    }

    @Override
    protected final int getEmptyLayoutId() {
        return R.layout.car_my_package_list_used_no_data_item;
    }
}
