/*
 * Drives a three-state sort indicator made of a checkbox and up and down arrow images found among
 * its children. Each advanceState call moves NONE to UP, then alternates between DOWN and UP,
 * swapping the arrow images and returning the new state. Only resetState brings it back to NONE,
 * unchecks the box and restores both normal images. The child views are looked up in
 * onFinishInflate, so the other methods work only after the layout has been inflated from XML.
 */
package com.galrarel.qianbao.im.ui.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.ManualToggleCheckBox;

public class BidirectionalOrderIndicatorLayout extends RelativeLayout {

    private ImageView upArrow;

    private ImageView downArrow;

    private ManualToggleCheckBox checkBox;

    /**
     * Plain int constants 1, 2 and 3 rather than an enum; values() returns a clone so callers
     * cannot change the shared array.
     */
    public static final class OrderState {
        public static final int NONE = 1;
        public static final int UP = NONE + 1;
        public static final int DOWN = UP + 1;
        private static final int[] VALUES = new int[]{NONE, UP, DOWN};

        public static int[] values() {
            return VALUES.clone();
        }

        protected OrderState() {
        }
    }

    /**
     * Starts at NONE, so the first advanceState call moves to UP.
     */
    private int orderState = OrderState.NONE;

    public BidirectionalOrderIndicatorLayout(Context context) {
        super(context);
    }

    public BidirectionalOrderIndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BidirectionalOrderIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.checkBox = (ManualToggleCheckBox) this.findViewById(R.id.inside_checkbox);
        // Throwing here means a layout without the required children fails at inflation, not with
        // a null pointer on the first advance.
        if (this.checkBox == null) {
            throw new RuntimeException("Your PriceOrderIndicatorLayout must have a child ManualToggleCheckBox whose id attribute is 'R.id.inside_checkbox");
        }
        this.upArrow = (ImageView) this.findViewById(R.id.up_arrow);
        if (this.upArrow == null) {
            throw new RuntimeException("Your Panel must have a child ImageView whose id attribute is 'R.id.up_arrow");
        }
        this.downArrow = (ImageView) this.findViewById(R.id.down_arrow);
        if (this.downArrow == null) {
            throw new RuntimeException("Your Panel must have a child ImageView whose id attribute is 'R.id.down_arrow");
        }
    }

    public final int advanceState() {
        switch (this.orderState) {
            case OrderState.NONE:
                this.orderState = OrderState.UP;
                // The checkbox is checked only when leaving NONE; later switches between UP and
                // DOWN leave it checked.
                this.checkBox.setChecked(true);
                this.downArrow.setImageResource(R.drawable.search_screening_down_on);
                break;
            case OrderState.UP:
                this.orderState = OrderState.DOWN;
                this.upArrow.setImageResource(R.drawable.search_screening_upward_on);
                this.downArrow.setImageResource(R.drawable.search_screening_down_normal);
                break;
            case OrderState.DOWN:
                this.orderState = OrderState.UP;
                this.upArrow.setImageResource(R.drawable.search_screening_upward_normal);
                this.downArrow.setImageResource(R.drawable.search_screening_down_on);
                break;
        }
        // Starting from NONE, successive calls return UP (2), DOWN (3), UP (2), and so on.
        return this.orderState;
    }

    public final void resetState() {
        this.orderState = OrderState.NONE;
        this.checkBox.setChecked(false);
        this.downArrow.setImageResource(R.drawable.search_screening_down_normal);
        this.upArrow.setImageResource(R.drawable.search_screening_upward_normal);
    }

    public final boolean isOrderActive() {
        // True from the first advance until resetState.
        return this.orderState != OrderState.NONE;
    }
}
