package com.galrarel.qianbao.im.views.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel over a list of texts; {@link #getSelected()} gives the text picked.
 */
public class OneSelectorPicker extends LinearLayout {

    private final NumberPicker picker;
    private List<String> items = new ArrayList<String>();

    public OneSelectorPicker(Context context) {
        this(context, null);
    }

    public OneSelectorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Offers the items, with the one equal to selected (if any) shown. */
    public void setItems(List<String> list, String selected) {
        items = list != null ? new ArrayList<String>(list) : new ArrayList<String>();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(items.size() - 1, 0));
        if (!items.isEmpty()) {
            picker.setDisplayedValues(items.toArray(new String[0]));
        }
        int index = selected != null ? items.indexOf(selected) : -1;
        picker.setValue(Math.max(index, 0));
    }

    public void setSelectedIndex(int index) {
        picker.setValue(index);
    }

    public int getSelectedIndex() {
        return picker.getValue();
    }

    /** The text picked, or null when there are no items. */
    public String getSelected() {
        int i = picker.getValue();
        return i >= 0 && i < items.size() ? items.get(i) : null;
    }
}
