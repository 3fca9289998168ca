/*
 * Base adapter for the package lists, with two view types: 0 for a null item, drawn with the
 * subclass's empty layout, and 1 for a MyPackageModel.Data row. createPackageHolder,
 * bindViewHolder and getViewType treat a position argument of 1 as an item row and 0 as the empty
 * row, the same values getItemViewType returns. Only item rows get their views looked up and
 * filled, so empty-row holders keep null view fields. Subclasses choose the empty layout and
 * restyle rows in onItemBound.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.BaseListAdapter;
import com.galrarel.qianbao.im.model.car.MyPackageModel;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public abstract class PackageListAdapter extends BaseListAdapter {
    /**
     * Shared with the subclasses. UnusedPackageAdapter also puts it on the empty row's buy button.
     */
    protected View.OnClickListener clickListener;

    @Override
    public ViewHolder createViewHolder(View view, int position) {
        return createPackageHolder(view, position);
    }

    @Override
    public final void bindViewHolder(Object t, ViewHolder holder, int position) {
        // Only the case 1 branch uses these casts, and only there must data be non-null.
        MyPackageModel.Data data = (MyPackageModel.Data) t;
        PackageItemHolder packageHolder = (PackageItemHolder) holder;
        switch (position) {
            case 1:
                // The tag carries this row's data so that a click on the QR code text can find it.
                packageHolder.seeQrCodeText.setTag(data);
                packageHolder.nameText.setText(data.getPgName());
                packageHolder.authCodeText.setText(data.getVerifyCode());
                // The validity text joins the begin and end dates with " - ".
                packageHolder.indateText.setText(data.getBeginDate() + " - " + data.getEndDate());
                packageHolder.iconImage.setController(FrescoImageControllerFactory.staticInstance(data.getCoverImgSrc()));
                break;
            default:
        }
    }

    public PackageListAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching getItemViewType: 0 when getItem is null, and 1 otherwise.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? 0 : 1;
    }

    @Override
    public final int getViewType(int position) {
        // 0 gives the subclass's empty layout; any other value gives the package row layout.
        return position == 0 ? getEmptyLayoutId() : R.layout.car_my_package_list_item;
    }

    public PackageItemHolder createPackageHolder(View view, int position) {
        PackageItemHolder holder = new PackageItemHolder();
        switch (position) {
            case 1:
                holder.rootLayout = (LinearLayout) view.findViewById(R.id.root);
                holder.iconImage = (SimpleDraweeView) view.findViewById(R.id.icon_image);
                holder.nameText = (TextView) view.findViewById(R.id.name_text);
                holder.authCodeText = (TextView) view.findViewById(R.id.auth_code_text);
                holder.indateText = (TextView) view.findViewById(R.id.indate_text);
                holder.seeQrCodeText = (TextView) view.findViewById(R.id.see_qr_code_text);
                holder.statusImage = (ImageView) view.findViewById(R.id.status_image);
                // The shared listener is attached once, when an item row's holder is created, not
                // on every bind.
                holder.seeQrCodeText.setOnClickListener(clickListener);
                break;
        }
        return holder;
    }

    /**
     * Each status subclass supplies its own empty-row layout.
     */
    protected abstract int getEmptyLayoutId();

    /**
     * View references for one row. All of them stay null for the empty row.
     */
    public static final class PackageItemHolder extends ViewHolder<MyPackageModel.Data> {
        LinearLayout rootLayout;

        SimpleDraweeView iconImage;

        TextView nameText;

        TextView authCodeText;

        TextView indateText;

        TextView seeQrCodeText;

        ImageView statusImage;

    }
}
