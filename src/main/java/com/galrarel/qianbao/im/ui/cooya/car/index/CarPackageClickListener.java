/*
 * Opens the package detail screen for a tapped package row. The clicked view's id picks an index
 * from 0 to 4, and the whole package list goes along so the detail screen can show the chosen
 * package among the others.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.car.packages.CarPackageDetailActivity;

import java.util.ArrayList;
import java.util.List;

//套餐点击监听器
final class CarPackageClickListener implements View.OnClickListener {

    /**
     * Must be an ArrayList at click time, because it is cast to one when handed to the detail
     * screen.
     */
    private List packageList;
    private CarWashAdapter.CarPackageViewHolder holder;

    CarPackageClickListener(CarWashAdapter.CarPackageViewHolder holder, List packageList) {
        this.holder = holder;
        this.packageList = packageList;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int selectIndex = 0;
        // Rows car_package_rl0 to car_package_rl4 map to indexes 0 to 4; any other id falls back
        // to 0.
        switch (v.getId()) {
            case R.id.car_package_rl0:
                selectIndex = 0;
                break;
            case R.id.car_package_rl1:
                selectIndex = 1;
                break;
            case R.id.car_package_rl2:
                selectIndex = 2;
                break;
            case R.id.car_package_rl3:
                selectIndex = 3;
                break;
            case R.id.car_package_rl4:
                selectIndex = 4;
                break;
            default:
                selectIndex = 0;
        }

        CarPackageDetailActivity.start(holder.adapter.context, selectIndex, (ArrayList) packageList);
    }
}
