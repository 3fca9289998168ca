package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrarel.qianbao.R;

/**
 * Popup window for selecting the search type.
 * 
 */
public final class TypeSelectPopup {

    PopupWindow popupWindow;
    TextView goodsView;
    TextView storeView;
    TextView stuffView;
    TextView anchorView;
    Context context;
    MicroBusinessSearchActivity.SearchType selectedType;
    OnTypeSelectedListener listener;

    /**
     * Construct the type select popup by specifying the anchor view and default type.
     * 
     * @param anchorView the text view that shows the selected type.
     * @param type the default type that should be selected while the popup is shown.
     */
    public TypeSelectPopup(Context context, TextView anchorView, MicroBusinessSearchActivity.SearchType type) {
        this.context = context;
        this.anchorView = anchorView;
        this.selectedType = type;
    }

    /**
     * Show the popup window, or dismiss it if it is already showing.
     */
    public void show(View parentView) {
        // Calling show while the popup is visible acts as a toggle and closes it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        if (popupWindow == null && popupWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View popupView = inflater.inflate(R.layout.layout_microbusiness_search_title_popup_window_select, null);
            goodsView = (TextView)popupView.findViewById(R.id.tv_goods);
            storeView = (TextView)popupView.findViewById(R.id.tv_store);
            stuffView = (TextView)popupView.findViewById(R.id.tv_stuff);
            goodsView.setOnClickListener(new GoodsOptionClickListener(this));
            storeView.setOnClickListener(new StoreOptionClickListener(this));
            stuffView.setOnClickListener(new StuffOptionClickListener(this));

            popupWindow = new PopupWindow(popupView);
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
            popupWindow.setHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_120));
            popupWindow.setWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_120));
            Drawable backgound = new ColorDrawable(android.graphics.Color.TRANSPARENT);
            popupWindow.setBackgroundDrawable(backgound);
            popupWindow.setOutsideTouchable(true);
            // measure(0, 0) uses UNSPECIFIED specs, so the size taken is the wrap-content size.
            anchorView.measure(0, 0);
            int anchorWidth = anchorView.getMeasuredWidth();
            int anchorHeight = anchorView.getMeasuredHeight();
            int location[] = new int[2];
            // Screen bounds are taken once at first show. If the anchor later moves, the
            // interceptor keeps stale bounds.
            anchorView.getLocationOnScreen(location);
            final int anchorLeft = location[0];
            final int anchorTop = location[1];
            // Touches on the anchor are consumed, so tapping the anchor does not also reach the
            // window behind the popup.
            popupWindow.setTouchInterceptor(new AnchorTouchInterceptor(this, anchorLeft, anchorWidth, anchorTop,
                            anchorHeight));
        }
        // The selection is refreshed on every show, so a change made through setSelectedType is
        // reflected on the next show.
        switch (selectedType) {
            case GOODS:
                goodsView.setSelected(true);
                storeView.setSelected(false);
                stuffView.setSelected(false);
                break;
            case STORE:
                storeView.setSelected(true);
                goodsView.setSelected(false);
                stuffView.setSelected(false);
                break;
            case STUFF:
                stuffView.setSelected(true);
                goodsView.setSelected(false);
                storeView.setSelected(false);
                break;
        }
        // The arrow is pointed up while open. PopupDismissListener puts it back down.
        anchorView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.btn_drop_up_arrow), null);
        // The offset shifts the popup 14dp to the left of parentView.
        popupWindow.showAsDropDown(parentView, -context.getResources().getDimensionPixelSize(R.dimen.dp_14), 0);
    }

    /**
     * Update the currently selected type.
     * 
     * @param newType the selected type.
     */
    public void setSelectedType(MicroBusinessSearchActivity.SearchType newType) {
        // Only the stored type changes. Views update on the next show, and the listener is not
        // called.
        this.selectedType = newType;
    }

    /**
     * Interface that defines selected type call back.
     * 
     */
    public interface OnTypeSelectedListener {

        /**
         * This method will be called each time a type is selected.
         * 
         * @param newType the selected type.
         */
        void onTypeSelected(MicroBusinessSearchActivity.SearchType newType);
    }

    /**
     * Set the listener that will be notified whenever the selected type has changed.
     * 
     * @param listener the listener.
     */
    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

}
