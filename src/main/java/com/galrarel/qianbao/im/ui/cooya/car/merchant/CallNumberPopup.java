/*
 * A full-screen popup that shows a merchant's phone number. The close, cancel and call views all
 * share one click listener, and show() fills in the number before displaying the popup centred
 * over the anchor's window.
 */
package com.galrarel.qianbao.im.ui.cooya.car.merchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarel.qianbao.R;

public final class CallNumberPopup extends PopupWindow {
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it to the three buttons.
     */
    private View.OnClickListener clickListener = new CallDialogClickListener(this);
    TextView numberText = null;

    public CallNumberPopup(Context context) {
        // -1 for width and height is ViewGroup.LayoutParams.MATCH_PARENT, so the popup covers the
        // whole window.
        super(LayoutInflater.from(context).inflate(R.layout.car_merchant_detail_call_pop_layout, null, false), -1, -1);
        View contentView = getContentView();
        this.numberText = (TextView) contentView.findViewById(R.id.number_text);
        contentView.findViewById(R.id.close_image).setOnClickListener(this.clickListener);
        contentView.findViewById(R.id.cancel_button).setOnClickListener(this.clickListener);
        contentView.findViewById(R.id.call_button).setOnClickListener(this.clickListener);
    }

    public final void show(View anchor, String phone) {
        this.numberText.setText(phone);
        // 17 is Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1), with no x or y offset.
        showAtLocation(anchor, 17, 0, 0);
    }
}
