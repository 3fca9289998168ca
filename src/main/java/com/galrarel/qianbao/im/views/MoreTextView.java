/*
 * A TextView that shortens long text to fit its line limit, appends an ellipsis, and shows or
 * hides a sibling more view to match. Formatting needs a width, so the view listens for global
 * layout: the first pass with a width and some text sets onGlobalLayout, re-applies the text
 * through setText and removes the listener. After that, every setText call formats against the
 * current width. The unshortened text is kept so setMoreLength can format it again.
 */
package com.galrarel.qianbao.im.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.galrarel.qianbao.R;

public class MoreTextView extends TextView implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Becomes true after the first usable layout; setText formats only after that.
     */
    protected boolean onGlobalLayout;
    /**
     * How many widths of a sample character are reserved for the ellipsis; attribute index 0,
     * default 2.
     */
    protected int moreLength;
    private int maxLines;
    /**
     * Id of the sibling in the parent to show or hide; 0 turns that off.
     */
    private int moreViewId;
    private CharSequence originalText;

    public MoreTextView(Context context) {
        this(context, null);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.W);
        moreLength = typedArray.getInt(0, 2);
        moreViewId = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        init();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence result = text;
        originalText = text;
        // Width available inside the padding; it is 0 or less before layout, which skips
        // formatting.
        int w = this.getWidth() - getPaddingLeft() - getPaddingRight();
        if (onGlobalLayout && w > 0 && !TextUtils.isEmpty(text)) {
            result = formatContent(text, w);
        }
        super.setText(result, type);
    }

    @Override
    public void setMaxLines(int maxlines) {
        this.maxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    public void init() {
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 0, meaning setMaxLines was never seen, counts as no limit, so the text is never shortened.
     */
    protected int getMaxLines2() {
        return maxLines == 0 ? Integer.MAX_VALUE : maxLines;
    }

    protected CharSequence formatContent(CharSequence oldContent, int width) {
        CharSequence newContent = oldContent;
        Paint paint = getPaint();
        // Any CharSequence is converted to a plain String; styling spans are not kept.
        String content = oldContent.toString();
        // Widths are cut to whole pixels. Example: width 300, two lines, sample character 20 px,
        // moreLength 2: reserve 40, allow 560 px; text measuring 700 px is 2.33 lines, over the
        // limit.
        float moreLen = (int) paint.measureText("爱") * moreLength;
        float linesf = (float) (int) paint.measureText(content) / width;
        if (linesf > getMaxLines2()) {
            float allow = width * getMaxLines2() - moreLen;
            content.substring(0, 2);
            // grow two characters at a time until the allowed width is exceeded
            int i = 0;
            // The prefix grows two characters at a time; i stops at the first pair that would pass
            // allow, and i*2 characters are kept before the ellipsis.
            while (!(paint.measureText(content.substring(0, (i + 1) * 2)) > allow)) {
                i++;
            }
            newContent = content.substring(0, i * 2) + "...";
            setMoreViewVisibility(View.VISIBLE);
        } else {
            setMoreViewVisibility(View.GONE);
        }
        return newContent;
    }

    public void setMoreViewVisibility(int visibility) {
        // The view is looked up among the parent's views, and its visibility is changed only when
        // it differs.
        if (moreViewId > 0 && getParent() != null) {
            View more = ((ViewGroup) getParent()).findViewById(moreViewId);
            if (more != null && visibility != more.getVisibility())
                more.setVisibility(visibility);
        }
    }

    @TargetApi(16)
    @Override
    public void onGlobalLayout() {
        // Waits until the view has a width and text; getText here is still unformatted because the
        // flag was false until now.
        if (getWidth() != 0 && !TextUtils.isEmpty(getText())) {
            onGlobalLayout = true;
            setText(getText());
            // The remove method was renamed in API 16; the old name is used below that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }

    public void setMoreLength(int moreLength) {
        // Reformats from the kept original so the new reserve applies.
        this.moreLength = moreLength;
        setText(originalText);
    }

}
