/*
 * Receives location results for the publish screen and shows the current city, applying the
 * located styling once and marking each handled attempt as retried.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import android.graphics.Color;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;

final class LocationCallbackImpl implements QianbaoMapUtil.LocationCallback {
  final PublishController controller;

  LocationCallbackImpl(PublishController controller) {
    this.controller = controller;
  }

  @Override public final void location(boolean success) {
    // Nothing runs while the city view is null, not even the retried setter.
    if (controller.mLocationCity == null) {
      return;
    }
    if (success) {
      controller.mLocationCity.setText(QianbaoMapUtil.currentCity);
      // The located and enabled setters, the icon swap and the white text run only while
      // locationLocated is false.
      if (!controller.locationLocated) {
        PublishController.setLocationLocated(controller);
        PublishController.setLocationEnabled(controller);
        controller.mLocationIcon.setImageResource(R.drawable.btn_faqi_dingwei_kai);
        controller.mLocationCity.setTextColor(Color.WHITE);
      }
    } else if (QianbaoMapUtil.isAlwaysFailed) {
      controller.mLocationCity.setText("定位失败");
    }
    // This is reached on success and failure alike.
    PublishController.setLocationRetried(controller);
  }
}
