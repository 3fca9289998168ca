/*
 * Builds the TextViews that the notice TextSwitcher animates between. Each one fills its parent,
 * is vertically centred, shows at most two lines, uses colour #ff5a00 and is drawn fake-bold. The
 * latest one is stored in the holder's currentText.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.view.Gravity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galrarel.qianbao.R;

final class NoticeTextViewFactory implements ViewSwitcher.ViewFactory {
    final NoticeHolder holder;
    final Context context;

    NoticeTextViewFactory(NoticeHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final View makeView() {
        holder.currentText = new TextView(context);
        // -1 is MATCH_PARENT for both width and height.
        android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(-1, -1);

        holder.currentText.setLayoutParams(layoutParams);
        holder.currentText.setGravity(Gravity.CENTER_VERTICAL);
        holder.currentText.setMaxLines(2);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension, since that method
        // already returns pixels.
        holder.currentText.setTextSize(0, context.getResources().getDimension(R.dimen.stuff_home_textswitch));
        holder.currentText.setTextColor(Color.parseColor("#ff5a00"));
        holder.currentText.getPaint().setFakeBoldText(true);
        return holder.currentText;
    }
}
