/*
 * A clickable span for the trailing words of the identity prompt. Clicking it starts
 * AddBankCardActivity from the holder's activity with cardType 1, then builds the statistic
 * launcher with the header type and auth key. Drawing it forces a fixed color and an underline.
 */
package com.galrarel.qianbao.im.ui.mepage.holder;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.bankcard.AddBankCardActivity;
import com.galrarel.qianbao.im.ui.mepage.data.FloorRequestLauncher;
import com.galrarel.qianbao.im.ui.mepage.data.MeStatKeys;

final class BankCardSpan extends ClickableSpan
{
    final UserInfoViewHolder holder;

    BankCardSpan(UserInfoViewHolder user)
    {
        super();
        holder = user;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        Intent bank = new Intent(holder.activity, AddBankCardActivity.class);
        bank.putExtra("cardType", 1);
        holder.activity.startActivity(bank);
        new FloorRequestLauncher(MeStatKeys.headerType, MeStatKeys.zeroValue,
                MeStatKeys.MeEntryKeys.authKey);
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        // Calling super first lets the forced color and underline override the default link
        // styling.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#F49E1F"));
        ds.setUnderlineText(true);
    }
}
