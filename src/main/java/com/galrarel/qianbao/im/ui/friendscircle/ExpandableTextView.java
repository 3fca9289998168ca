/*
 * A face-text view that switches between a six-line limit and no limit. toggleExpanded, expand and
 * collapse keep the expanded flag and the line limit in step. setExpanded changes only the flag,
 * so the next toggle acts on the new flag while the current line limit stays as it was.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.util.AttributeSet;

import com.galrarel.qianbao.im.ui.message.FaceTextView;

public class ExpandableTextView extends FaceTextView {
    private boolean expanded = false;
    private ExpandListener expandListener;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void toggleExpanded() {
        if (expanded) {
            expanded = false;
            setMaxLines(6);
        } else {
            expand();
        }
    }
    
    /** Back to the six-line limit. */
    public final void collapse() {
        expanded = false;
        setMaxLines(6);
    }

    public final void expand() {
        expanded = true;
        // Integer.MAX_VALUE removes the line cap.
        setMaxLines(Integer.MAX_VALUE);
    }

    public void setExpanded(boolean expand) {
        expanded = expand;
    }

    public final ExpandableTextView setExpandListener(ExpandListener listener) {
        expandListener = listener;
        return this;
    }

    public interface ExpandListener {
    }
}
