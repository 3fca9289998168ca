/*
 * Routes taps on the service shortcuts. The coupon entry opens the user's package screen, and the
 * wash-steps entry opens the wash flow screen with a list read from the clicked view's tag.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.car.flow.WashFlowActivity;
import com.galrarel.qianbao.im.ui.cooya.car.packages.MyCarPackageActivity;

import java.util.List;

//服务项点击监听器
final class ServiceClickListener implements View.OnClickListener {

    private CarWashAdapter.CarPackageViewHolder holder;

    ServiceClickListener(CarWashAdapter.CarPackageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.my_coupon_ll:
                MyCarPackageActivity.start(holder.adapter.context);
                break;

            case R.id.car_wash_step_ll:
                // The tag must hold a List set when the row was bound; ids other than these two do
                // nothing.
                List list = (List) v.getTag();
                WashFlowActivity.start(holder.adapter.context, list);
                break;
        }
    }
}
