/*
 * Keeps the same three totals in ReceiveHuodongDialog current on every edit of the count field,
 * using the same arithmetic as AmountFocusListener. Each edit overwrites host.receiveCount with
 * the freshly parsed value.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            ReceiveHuodongDialog

final class AmountTextWatcher
    implements TextWatcher
{

    final BigDecimal firstUnitPrice;
    final ReceiveHuodongDialog host;
    final BigDecimal secondUnitPrice;

    AmountTextWatcher(ReceiveHuodongDialog dialog, BigDecimal firstUnitPrice, BigDecimal secondUnitPrice)
    {
        host = dialog;
        this.firstUnitPrice = firstUnitPrice;
        this.secondUnitPrice = secondUnitPrice;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // There is no zero check here, so a zero count fills all three totals with the formatted
        // product of zero. The toast for zero only comes from the focus listener.
        host.receiveCount = Utils.parseStringToInt(host.countEditText.getEditableText().toString().trim());
        BigDecimal count = new BigDecimal(host.receiveCount);
        host.taskMarginTv.setText((new StringBuilder()).append(Utils.formatQBB2RMB(firstUnitPrice.multiply(count).toString(), true, false, false)).toString());
        host.taskRewardTv.setText((new StringBuilder()).append(Utils.formatQBB2RMB(secondUnitPrice.multiply(count).toString(), true, false, false)).toString());
        host.taskRewardBaojuanTv.setText(Utils.format(host.huodongDetail.getBqNumBigDecimal().multiply(count)));
    }

    /**
     * The two pre-change callbacks stay empty because the totals depend only on the final text.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
