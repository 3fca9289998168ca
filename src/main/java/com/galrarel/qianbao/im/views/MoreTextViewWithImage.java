/*
 * Shows text with an optional icon in front of it, split into measured lines by hand and cut to a
 * maximum number of lines with an ellipsis and a "more" view. The icon comes from a resource id in
 * the layout attributes, and autoSplit and getRows subtract its width from the first line only.
 * Once the view has a width, onGlobalLayout or setMoreTextContent runs getSplitContent, which
 * fills contentList. formatContent then counts rows and reads contentList as last filled, without
 * splitting again. Finally it puts the icon in front through an ImageSpan laid over a placeholder
 * word.
 */
package com.galrarel.qianbao.im.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.LogX;

import java.util.ArrayList;

/**
 * 文本前面带图标
 */
public class MoreTextViewWithImage extends MoreTextView {

    /**
     * Icon drawn before the text. It is null when no resource id was given or the one-argument
     * constructor was used; then no width is reserved and no span is added.
     */
    private Drawable drawable = null;
    /**
     * 设置文本是否需要手动拆分
     */
    private boolean isAutoSplit = true;
    // 文本内容
    protected ArrayList<String> contentList = new ArrayList<String>();

    public MoreTextViewWithImage(Context context) {
        super(context);
    }

    public MoreTextViewWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 of the obtained attributes is read as a resource id, where 0 means nothing was
        // set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.X);
        int drawableid = a.getResourceId(0, 0);
        if (drawableid != 0) {
            drawable = getResources().getDrawable(drawableid);
        }

        // recycle hands the TypedArray back for reuse, so it must not be read afterwards.
        a.recycle();

    }

    /**
     * Same once-only split as a plain auto-split view. It waits for a nonzero width and non-empty
     * text, sets the inherited flag, sets the split text and then unregisters itself.
     */
    @Override
    @TargetApi(16)
    public void onGlobalLayout() {
        LogX.getInstance().e("test", "onGlobalLayout--" + contentList.size());

        if (this.getWidth() == 0) {
            return;
        }
        String content = getText().toString();
        if (!TextUtils.isEmpty(content)) {
            onGlobalLayout = true;

            if (isAutoSplit) {
                CharSequence text = getSplitContent(getText().toString());
                setText(text);
            } else {
                setText(getText());
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }

    /**
     * Clears the old lines; before the view has a width, the raw text is set and splitting is left
     * to onGlobalLayout.
     */
    public void setMoreTextContent(String text) {
        contentList.clear();
        int width = this.getWidth();
        if (width > 0) {
            String text2 = getSplitContent(text);
            setText(text2);
        } else {
            setText(text);
        }
        LogX.getInstance().e("test", "setMoreTextContent--" + contentList.size());
    }

    /**
     * contentList is used exactly as the last getSplitContent call left it, since no split happens
     * in this method.
     */
    @Override
    protected CharSequence formatContent(CharSequence content, int width) {
        LogX.getInstance().e("test", "formatContent--" + contentList.size());
        StringBuilder tempSb = null;
        Paint paint = this.getPaint();
        String text = content.toString();
        // Room for the "more" view: one CJK character's width, truncated to whole pixels, times
        // moreLength.
        float moreWidth = (int) paint.measureText("爱") * moreLength;
        float contentWidth = (int) paint.measureText(text);
        float lineNum = getRows(text, width);
        // Too many rows: the first max−1 lines are copied with line breaks, the line at index
        // max−1 ends with "...", and the "more" view is shown.
        if (lineNum > getMaxLines2()) {
            tempSb = new StringBuilder();
            int max = getMaxLines2();
            for (int i = 0; i < max - 1; i++) {
                tempSb.append(contentList.get(i)).append("\n");
            }

            if (contentList != null && contentList.size() > 0 && !TextUtils.isEmpty(contentList.get(max - 1))) {
                // The last kept line stays whole when narrower than width − moreWidth − 5. For
                // example, 600 − 120 − 5 leaves 475 px.
                if (paint.measureText(contentList.get(max - 1)) < width - moreWidth - 5) {
                    tempSb.append(contentList.get(max - 1)).append("...");
                } else {
                    String desc = contentList.get(max - 1);
                    String neededStr = "";
                    int num = 0;
                    // The prefix grows until it first exceeds the budget, then drops its last
                    // character; it never contains the final character of desc.
                    if (desc.length() > 1) {
                        int len = desc.length();
                        neededStr = desc.substring(0, 1);
                        while ((num + 1) <= (len - 1)) {
                            neededStr = desc.substring(0, num + 1);
                            if (paint.measureText(neededStr) > width - moreWidth - 5) {
                                neededStr = desc.substring(0, num);
                                break;
                            }
                            num += 1;
                        }
                    }
                    tempSb.append(neededStr).append("...");
                }
            }
            setMoreViewVisibility(View.VISIBLE);
        } else {
            // At most the maximum rows: everything is kept and the "more" view is hidden. A line
            // break is appended whenever the last line leaves less than moreWidth + 5 free pixels;
            // no flag here turns that off.
            tempSb = new StringBuilder();
            setMoreViewVisibility(View.GONE);
            if (contentList != null && contentList.size() > 0 && !TextUtils.isEmpty(contentList.get(contentList.size() - 1))) {
                if (width - paint.measureText(contentList.get(contentList.size() - 1)) < moreWidth + 5) {
                    tempSb.append(content).append("\n");
                } else {
                    tempSb.append(content);
                }
            } else {
                // Fallback free space is rows × width minus the total text width. For example,
                // ceil(2) × 600 − 1100 = 100 px.
                if ((Math.ceil(lineNum) * width - contentWidth < moreWidth + 5)) {
                    tempSb.append(content).append("\n");
                } else {
                    tempSb.append(content);
                }
            }
        }

        // A placeholder word is prepended and covered by the image span, so the icon replaces
        // those characters. Without a drawable the text is returned without the placeholder.
        if (drawable == null) {
            return tempSb.toString();
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder("tupian" + tempSb);
        spannableString.setSpan(createImageSpan(), 0, "tupian".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 拆分文本
     */
    private void autoSplit(String text, Paint tp, float width) {
        // Greedy split in which the line limit is reduced by the icon width while contentList is
        // still empty, because the icon occupies the start of the first line. For example, width
        // 300 and a 40 px icon limit the first line to 260 px. A paragraph is kept whole when it
        // fits in width minus the icon width, whichever paragraph it is.
        contentList.clear();
        int drwablewidth = getDrawableWidth();

        String[] text2 = text.split("\n");
        for (int j = 0; j < text2.length; j++) {

            String text3 = text2[j];
            int lenPerLine = text3.length();
            if (tp.measureText(text3) <= width - drwablewidth) {
                contentList.add(text3);
                continue;
            }

            int start = 0, end = 1;
            while (start < lenPerLine) {
                float lindwidth = width;
                if (contentList.size() == 0 && drawable != null) { // 只有第一行需要扣除图标宽度
                    lindwidth = width - drwablewidth;
                }
                float w = tp.measureText(text3, start, end);
                if (w > lindwidth) {
                    // end − 1 is the end of the longest range that still fit; the next scan starts
                    // again from that character.
                    contentList.add((String) text3.subSequence(start, end - 1));
                    start = end - 1;
                    end = start;
                }

                if (end == lenPerLine) {
                    contentList.add((String) text3.subSequence(start, end));
                    break;

                }

                end++;

            }
        }
    }

    /**
     * 获取自动换行后的行数
     * 
     * @param content
     *            需要计算的内容
     * @param width
     *            每行显示的宽度
     * @return 行数
     */
    private float getRows(String content, int width) {
        // Counts rows with the same wrapping as autoSplit, so formatContent can compare the count
        // with getMaxLines2().
        Paint paint = this.getPaint();
        float rows = 0;

        String[] text2 = content.split("\n");
        for (int j = 0; j < text2.length; j++) {
            String text = text2[j];

            float lindwidth = width;
            // rows is 0 only while the first paragraph is measured, because every paragraph adds
            // at least one row.
            if (rows == 0 && drawable != null) { // 只有第一行需要扣除图标宽度
                lindwidth = width - getDrawableWidth();
            }

            int lenPerLine = text.length();
            // An empty paragraph is one row, as autoSplit keeps it as one line.
            if (lenPerLine == 0) {
                rows++;
            }
            int start = 0, end = 1;
            while (start < lenPerLine) {
                float w = paint.measureText(text, start, end);
                if (w > lindwidth) {
                    start = end - 1;
                    end = start;
                    rows++;
                    // After the first wrap, the limit returns to the full width, since only the
                    // first line shares its row with the icon.
                    lindwidth = width;
                }

                if (end == lenPerLine) {
                    rows++;
                    break;
                }
                end++;
            }
        }
        return rows;
    }

    /**
     * Protected, so subclasses can split with the same shared contentList. It joins lines with
     * line breaks and adds none after the last.
     */
    protected String getSplitContent(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        String text2 = "";
        // Measures inside the padding; a non-positive width returns the text unsplit.
        int width = this.getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            final Paint tp = this.getPaint();
            autoSplit(text, tp, width);

            int autoSplitlen = contentList.size();
            for (int i = 0; i < autoSplitlen; i++) {
                String text4 = contentList.get(i);
                if (text4 != null) {
                    if (i < autoSplitlen - 1) {
                        text2 += text4 + "\n";
                    } else {
                        text2 += text4;
                    }
                }
            }

        } else {
            text2 = text;
        }
        return text2;
    }

    /**
     * Returns the intrinsic width, which is −1 for drawables without an intrinsic size, or 0 when
     * there is no icon.
     */
    private int getDrawableWidth() {
        if (drawable != null && drawable != null) {
            return drawable.getIntrinsicWidth();
        }

        return 0;
    }

    /**
     * Sets the bounds to the intrinsic size so the span can measure and draw the icon, and aligns
     * the icon's bottom with the text baseline. Reached only after formatContent has checked that
     * drawable is not null.
     */
    private ImageSpan createImageSpan() {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, w, h);
        // 返回一个ImageSpan对象
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        return span;
    }
}
