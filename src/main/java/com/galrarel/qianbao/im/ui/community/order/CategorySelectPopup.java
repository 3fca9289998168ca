/*
 * Drop-down chooser with three options, post, community and order, that hangs off a TextView
 * anchor. show() works as a toggle: on first use it builds the PopupWindow and wires one click
 * listener per option, a dismiss listener and an anchor touch interceptor, then marks the current
 * option and shows. The option listeners write straight into this object's package-private fields,
 * such as selectedIndex and the anchor's text, and call the listener before dismissing. The
 * dismiss listener restores the anchor's down arrow.
 */
package com.galrarel.qianbao.im.ui.community.order;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarel.qianbao.R;

public final class CategorySelectPopup {

    TextView postButton;

    TextView orderButton;

    TextView communityButton;

    PopupWindow popupWindow;

    Context context;

    TextView anchorView;

    /**
     * Set by the constructor, setSelectedIndex and the option listeners; in show(), a value
     * outside 1 to 3 leaves the buttons' selected states as they were.
     */
    int selectedIndex;

    /**
     * May be null; each option listener checks before calling it.
     */
    OnCategorySelectedListener listener;

    public CategorySelectPopup(Context context, TextView anchorView, int selectedIndex) {
        this.context = context;
        this.anchorView = anchorView;
        this.selectedIndex = selectedIndex;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void show(View parent) {
        // A call while the popup is visible only closes it, so the same tap handler both opens and
        // closes the popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        if (popupWindow == null) {
            if (popupWindow == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.layout_community_popup_window_select_category, null);
                postButton = (TextView)view.findViewById(R.id.post_btn);
                orderButton = (TextView)view.findViewById(R.id.order_btn);
                communityButton = (TextView)view.findViewById(R.id.community_btn);
                postButton.setOnClickListener(new PostOptionClickListener(this));
                orderButton.setOnClickListener(new OrderOptionClickListener(this));
                communityButton.setOnClickListener(new CommunityOptionClickListener(this));
                popupWindow = new PopupWindow(view);
                popupWindow.setOnDismissListener(new PopupDismissListener(this));
                // The size is fixed at dp_120 in both directions, whatever the inflated layout's
                // content.
                popupWindow.setHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_120));
                popupWindow.setWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_120));
                // A fully transparent background drawable; PopupWindow needs a background set to
                // react to outside touches on older platform versions.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                popupWindow.setOutsideTouchable(true);
                // measure(0, 0) is UNSPECIFIED in both axes, so the width and height are the
                // anchor's wanted size. Its screen position is read only on this first build and
                // is not updated on later shows.
                anchorView.measure(0, 0);
                int anchorWidth = anchorView.getMeasuredWidth();
                int anchorHeight = anchorView.getMeasuredHeight();
                int[] location = new int[2];
                anchorView.getLocationOnScreen(location);
                int anchorX = location[0];
                int anchorY = location[1];
                popupWindow.setTouchInterceptor(new AnchorTouchListener(this, anchorX, anchorWidth, anchorY, anchorHeight));
            }
        }
        // 1: post, 2: community, 3: order
        switch (selectedIndex) {
            case 1:
                postButton.setSelected(true);
                orderButton.setSelected(false);
                communityButton.setSelected(false);
                break;
            case 3:
                orderButton.setSelected(true);
                communityButton.setSelected(false);
                postButton.setSelected(false);
                break;
            case 2:
                communityButton.setSelected(true);
                postButton.setSelected(false);
                orderButton.setSelected(false);
                break;
        }
        // The arrow points up while the popup is open; PopupDismissListener points it down again
        // on any dismissal.
        anchorView.setCompoundDrawablesWithIntrinsicBounds(null, null,
            context.getResources().getDrawable(R.drawable.btn_drop_up_arrow), null);
        // The negative x offset shifts the popup dp_14 to the left of parent's left edge.
        popupWindow.showAsDropDown(parent, -context.getResources().getDimensionPixelSize(R.dimen.dp_14), 0);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    public interface OnCategorySelectedListener {

        void onSelected(int index);
    }
}
