/*
 * Places the scan hint text just below the viewfinder frame once layout has given the frame a
 * size. It then shows the hint and unregisters itself, so the placement happens only once.
 */
package com.galrarel.qianbao.im.ui.scan;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;

final class HintLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CaptureActivity activity;

    HintLayoutListener(CaptureActivity activity) {
        this.activity = activity;
    }

    /**
     * 扫描框布局完成后，把提示文字放到扫描框下方并显示
     */
    @SuppressWarnings("deprecation")
    @TargetApi(16)
    @Override
    public final void onGlobalLayout() {
        int contentH = activity.viewfinderView.getHeight();
        int height = activity.viewfinderView.getBottomPosition();
        TextView txt = (TextView) activity.findViewById(R.id.txt_hint);

        // Layout may run before the viewfinder is measured, so zero sizes are skipped and a later
        // pass is awaited. The GONE check stops a second placement.
        if (contentH != 0 && height != 0 && txt.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txt.getLayoutParams();
            // The cast to int applies to the product of density and 22, so 2.75 gives a gap of
            // about 60px.
            params.topMargin = height+(int) (activity.displayMetrics.density * 22);
            txt.setVisibility(View.VISIBLE);

            // The newer removal method exists from API 16; older releases only have the deprecated
            // spelling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.viewfinderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                activity.viewfinderView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
