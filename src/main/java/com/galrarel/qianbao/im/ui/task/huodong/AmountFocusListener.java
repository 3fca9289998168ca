/*
 * Recomputes three totals in ReceiveHuodongDialog when the count field loses focus. It uses the
 * count typed into host.countEditText and two unit prices fixed at construction. It writes the
 * parsed count back into host.receiveCount, so later readers of that field see the value from the
 * latest blur.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            ReceiveHuodongDialog

final class AmountFocusListener
    implements android.view.View.OnFocusChangeListener
{

    /**
     * Per-unit amount multiplied by the count to fill host.taskMarginTv; secondUnitPrice does the
     * same for host.taskRewardTv.
     */
    final BigDecimal firstUnitPrice;
    final ReceiveHuodongDialog host;
    final BigDecimal secondUnitPrice;

    AmountFocusListener(ReceiveHuodongDialog dialog, BigDecimal firstUnitPrice, BigDecimal secondUnitPrice)
    {
        host = dialog;
        this.firstUnitPrice = firstUnitPrice;
        this.secondUnitPrice = secondUnitPrice;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        // Gaining focus does nothing; only losing focus re-reads the field.
        if (!hasFocus)
        {
            host.receiveCount = Utils.parseStringToInt(host.countEditText.getEditableText().toString().trim());
            // A count of zero shows a toast and leaves the three totals as they were.
            if (host.receiveCount == 0)
            {
                ShowUtils.showToast(host.activity, R.string.least_receive_one_str);
            } else
            {
                // Example: a count of 3 with firstUnitPrice 2.5 passes the string "7.5" to
                // formatQBB2RMB for the margin. The third total uses the detail's own per-unit
                // value, not either constructor price.
                BigDecimal count = new BigDecimal(host.receiveCount);
                host.taskMarginTv.setText((new StringBuilder()).append(Utils.formatQBB2RMB(firstUnitPrice.multiply(count).toString(), true, false, false)).toString());
                host.taskRewardTv.setText((new StringBuilder()).append(Utils.formatQBB2RMB(secondUnitPrice.multiply(count).toString(), true, false, false)).toString());
                host.taskRewardBaojuanTv.setText(Utils.format(host.huodongDetail.getBqNumBigDecimal().multiply(count)));
                return;
            }
        }
    }
}
