/*
 * Full-screen popup built from the delivery layout, whose close, ok and cancel buttons share one
 * PopupClickListener; only ok reaches the OnConfirmListener, and every button dismisses the popup.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galrarel.qianbao.R;

public final class DeliveryPopupWindow extends PopupWindow {

    OnConfirmListener listener;
    /**
     * Field initializers run after super() but before the constructor body, so this is already set
     * when the buttons below are wired.
     */
    private View.OnClickListener clickListener = new PopupClickListener(this);

    public DeliveryPopupWindow(Context context, OnConfirmListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.cooya_gene_delivery_pop, null, false),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Read by PopupClickListener when ok is tapped, so it must be non-null.
        this.listener = listener;

        View view = getContentView();
        view.findViewById(R.id.close_button).setOnClickListener(clickListener);
        view.findViewById(R.id.ok_button).setOnClickListener(clickListener);
        view.findViewById(R.id.cancel_button).setOnClickListener(clickListener);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
