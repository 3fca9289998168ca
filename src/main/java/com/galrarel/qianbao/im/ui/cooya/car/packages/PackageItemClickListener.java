package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.car.MyPackageModel;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashPackageDetailDialog;

/**
 * Opens a package detail dialog when a row of the package list is tapped. It builds a fresh
 * CarWashPackageDetailDialog for each tap, fills it with the row's item and shows it.
 */
final class PackageItemClickListener implements AdapterView.OnItemClickListener {
    final MyCarPackageActivity activity;

    PackageItemClickListener(MyCarPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarWashPackageDetailDialog dialog = new CarWashPackageDetailDialog(this.activity);
        // The cast requires every item of the list's adapter to be a MyPackageModel.Data. A row
        // whose item has another type throws ClassCastException here.
        dialog.fillData((MyPackageModel.Data) parent.getAdapter().getItem(position));
        dialog.show();
    }
}
