/*
 * Adapter for the unused-status package list. Rows keep the base binding, then get the unused
 * background, a hidden status image, and black text for the code, the validity and the QR code
 * label. Unlike the other two adapters, its empty row has a buy button wired to the shared click
 * listener.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.graphics.Color;
import android.view.View;

import com.galrarel.qianbao.R;

public final class UnusedPackageAdapter extends PackageListAdapter {
    public UnusedPackageAdapter(View.OnClickListener clickListener) {
        super(clickListener);
    }

    @Override
    protected final void onItemBound(int position, ViewHolder holder) {
        PackageItemHolder pgItemHolder = (PackageItemHolder) holder;
        super.onItemBound(position, pgItemHolder);
        // The null checks skip the empty row's holder, whose view fields are never looked up.
        if (pgItemHolder.rootLayout != null)
            pgItemHolder.rootLayout.setBackgroundResource(R.drawable.car_my_package_list_item_unused_bg);
        if (pgItemHolder.statusImage != null)
            pgItemHolder.statusImage.setVisibility(View.GONE);
        // Colours are set again on every bind, so a reused view keeps none of its earlier colour.
        if (pgItemHolder.authCodeText != null)
            pgItemHolder.authCodeText.setTextColor(Color.BLACK);
        if (pgItemHolder.indateText != null)
            pgItemHolder.indateText.setTextColor(Color.BLACK);
        if (pgItemHolder.seeQrCodeText != null)
            pgItemHolder.seeQrCodeText.setTextColor(Color.BLACK);
    }

    @Override
    protected final int getEmptyLayoutId() {
        return R.layout.car_my_package_list_unused_no_data_item;
    }

    @Override
    public final ViewHolder createViewHolder(View view, int position) {
        return createPackageHolder(view, position);
    }

    @Override
    public final PackageItemHolder createPackageHolder(View view, int position) {
        // Position 0 is the empty row, whose layout must contain R.id.buy_button. Otherwise
        // findViewById returns null and setOnClickListener throws.
        if(position==0)
            view.findViewById(R.id.buy_button).setOnClickListener(this.clickListener);
        // The holder is then built as usual. For 0, it has no view fields.
        return super.createPackageHolder(view, position);
    }
}
