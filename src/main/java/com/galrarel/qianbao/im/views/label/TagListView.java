/*
 * Keeps the list of Tag models in step with one TagView child per tag. setTags clears both when
 * replacing; addTag appends the model, builds a styled view and hooks up its tap. A tap either
 * removes the tag in delete mode or, for a tag that can be checked, flips the model's checked flag
 * and shows it on the view; it then always tells the listener.
 */
package com.galrarel.qianbao.im.views.label;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.im.views.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags in rows that wrap. A tap on a tag that may be checked flips its checked state; then the
 * {@link OnTagClickListener} hears of the tap with the tag and its view.
 */
public class TagListView extends FlowLayout {

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }

    private final List<Tag> tags = new ArrayList<Tag>();
    private OnTagClickListener onTagClickListener;
    /**
     * A value of 0 means none was set, and new tag views keep their default background and text
     * colour.
     */
    private int tagViewBackgroundRes;
    private int tagViewTextColorRes;
    private float tagTextSizeSp = 14;
    private boolean deleteMode;

    public TagListView(Context context) {
        this(context, null);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The spacing fields come from FlowLayout and get a default only if they are still 0 after
        // its constructor: 8 dp, e.g. 24 px at density 3.
        if (horizontalSpacing == 0) horizontalSpacing = Math.round(8 * density);
        if (verticalSpacing == 0) verticalSpacing = Math.round(8 * density);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /**
     * The styling setters are read only in addTag, so they affect tags added afterwards, not the
     * views already shown.
     */
    public void setTagViewBackgroundRes(int resId) {
        tagViewBackgroundRes = resId;
    }

    public void setTagViewTextColorRes(int resId) {
        tagViewTextColorRes = resId;
    }

    public void setTagTextSize(float sp) {
        tagTextSizeSp = sp;
    }

    /** In delete mode a tap removes the tag instead of checking it. */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public List<Tag> getTags() {
        // This is the internal list itself; changing it does not add or remove any views.
        return tags;
    }

    /** Shows these tags; with replace false they are added after the ones shown. */
    public void setTags(List<? extends Tag> list, boolean replace) {
        if (replace) {
            tags.clear();
            removeAllViews();
        }
        if (list != null) {
            for (Tag tag : list) {
                addTag(tag);
            }
        }
    }

    public void addTag(final Tag tag) {
        tags.add(tag);
        final TagView view = new TagView(getContext());
        view.setText(tag.getTitle());
        view.setChecked(tag.isChecked());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagTextSizeSp);
        // Padding is 8 dp at the sides and half that at top and bottom, e.g. 16 px and 8 px at
        // density 2.
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        view.setPadding(pad, pad / 2, pad, pad / 2);
        if (tagViewBackgroundRes != 0) {
            view.setBackgroundResource(tagViewBackgroundRes);
        }
        if (tagViewTextColorRes != 0) {
            view.setTextColor(getResources().getColorStateList(tagViewTextColorRes));
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteMode) {
                    // Both the model and its view go away, and the listener below still hears of
                    // the removed tag.
                    tags.remove(tag);
                    removeView(view);
                } else if (tag.isSelect()) {
                    tag.setChecked(!tag.isChecked());
                    view.setChecked(tag.isChecked());
                }
                // The listener is told after any change of state, for tags that cannot be checked
                // too.
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(view, tag);
                }
            }
        });
        addView(view, new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
