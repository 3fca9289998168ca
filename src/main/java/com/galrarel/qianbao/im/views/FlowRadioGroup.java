/*
 * Makes RadioButtons anywhere in its subtree act as one group. Each button gets the shared
 * childListener, and the group tracks one checkedId. Buttons are hooked as direct children are
 * added, including those added by inflation or by the FlowLayout adapter, and again in
 * onFinishInflate. Nested groups are walked at that moment. setCheckedId is the only place the
 * selection changes. It unchecks the previous button with protectFromCheckedChange set, so that
 * uncheck doesn't re-enter the listener, and then notifies.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * A radio group whose buttons wrap into rows like a {@link FlowLayout}: checking one of its
 * radio buttons (at any depth) unchecks the others and tells the {@link OnCheckedChangeListener}.
 */
public class FlowRadioGroup extends FlowLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(FlowRadioGroup group, int checkedId);
    }

    private int checkedId = -1;
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks are ignored; only a button becoming checked drives the selection.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            if (buttonView.getId() == View.NO_ID) {
                // Every button needs an id, because the selection is held as an id and found again
                // with findViewById.
                buttonView.setId(View.generateViewId());
            }
            setCheckedId(buttonView.getId());
        }
    };

    public FlowRadioGroup(Context context) {
        this(context, null);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fires for direct children only; a child that is a ViewGroup is walked once, when it is
        // added.
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                hook(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    private void hook(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            // A button already checked becomes the selection. If several are, the last one hooked
            // wins, and setCheckedId unchecks the earlier one.
            if (button.isChecked()) {
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hook(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated children were already hooked by the hierarchy listener as they were added.
        // Hooking again only resets the same listener, and setCheckedId ignores an unchanged id.
        for (int i = 0; i < getChildCount(); i++) {
            hook(getChildAt(i));
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /** Checks the radio button with the id (-1: clears the selection). */
    public void check(int id) {
        // An id that isn't found or isn't a RadioButton checks nothing, yet still becomes
        // checkedId and is reported.
        if (id != -1) {
            View view = findViewById(id);
            if (view instanceof RadioButton) {
                // Set so childListener skips this change; setCheckedId below records it once.
                protectFromCheckedChange = true;
                ((RadioButton) view).setChecked(true);
                protectFromCheckedChange = false;
            }
        }
        setCheckedId(id);
    }

    private void setCheckedId(int id) {
        // Checking the current id again does nothing and notifies no one.
        if (id == checkedId) {
            return;
        }
        if (checkedId != -1) {
            View old = findViewById(checkedId);
            if (old instanceof RadioButton) {
                protectFromCheckedChange = true;
                ((RadioButton) old).setChecked(false);
                protectFromCheckedChange = false;
            }
        }
        // The listener gets -1 when the selection is cleared.
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }
}
