/*
 * Touch listener for the popup that treats a touch outside it as a request to close: it clears the
 * margin field's focus, dismisses the popup and returns true to consume that event.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.helper.home:
//            NewCustomDistributionActivity

final class CustomDistributionTouchListener implements View.OnTouchListener {

    final NewCustomDistributionActivity activity;

    CustomDistributionTouchListener(NewCustomDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        NBSEventTrace.onTouchEvent(view, event);
        // Every other action returns false, so the popup's normal touch handling still runs.
        boolean flag = false;
        // ACTION_OUTSIDE: touch outside the popup closes it
        if (event.getAction() == 4) {
            this.activity.marginEditText.clearFocus();
            this.activity.popupWindow.dismiss();
            flag = true;
        }
        return flag;
    }
}
