/*
 * Shows text that is split into measured lines by hand and shortened to a maximum number of lines,
 * ending with an ellipsis and a "more" view. Once the view has a width, onGlobalLayout or
 * setMoreTextContent calls getSplitContent. That method fills contentList through autoSplit and
 * joins the lines with line breaks. formatContent then splits again at the width it is given,
 * counts rows with getRows and keeps the first getMaxLines2() lines, cutting the last one so the
 * "more" view fits beside it. contentList is shared state: each autoSplit call clears and refills
 * it, and formatContent reads it by index right after refilling it.
 */
package com.galrarel.qianbao.im.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.im.utils.LogX;

import java.util.ArrayList;

public class MoreTextViewAutoSplit extends MoreTextView {

    /**
     * 是否需要回车符
     */
    private boolean needCR = true;
    /**
     * 设置文本是否需要手动拆分
     */
    private boolean isAutoSplit = true;
    // 拆分后的各行文本
    private ArrayList<String> contentList = new ArrayList<String>();

    public MoreTextViewAutoSplit(Context context) {
        this(context, null);
    }

    public MoreTextViewAutoSplit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect only the next time formatContent runs; the text already shown is not rebuilt.
     */
    public void setNeedCR(boolean needCR) {
        this.needCR = needCR;
    }

    /**
     * Runs on each layout pass until the view has a nonzero width and non-empty text. It then sets
     * the inherited onGlobalLayout flag, sets the hand-split text and unregisters itself, so the
     * split happens once per registration. With empty text the listener stays registered and tries
     * again on the next pass.
     */
    @Override
    @TargetApi(16)
    public void onGlobalLayout() {
        LogX.getInstance().e("test", "onGlobalLayout--" + contentList.size());

        // Width is zero before the first layout; returning here keeps the listener registered for
        // a later pass.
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

            // removeOnGlobalLayoutListener exists from API 16 (Jelly Bean) on; older releases only
            // offer the deprecated removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }

    /**
     * Picks one of three results by comparing the row count with getMaxLines2(): more rows than
     * allowed, exactly that many, or fewer.
     */
    @Override
    protected CharSequence formatContent(CharSequence content, int width) {
        LogX.getInstance().e("test", "formatContent--" + contentList.size());
        StringBuilder tempSb = null;
        Paint paint = this.getPaint();
        String text = content.toString();
        // Room kept for the "more" view: the width of one CJK character, cut to whole pixels,
        // times moreLength. For example, a 30 px character and moreLength 4 give 120 px.
        float moreWidth = (int) paint.measureText("爱") * moreLength;
        // Used only in the fallback estimate below, when contentList has no usable last line.
        float contentWidth = (int) paint.measureText(text);
        // contentList is split from this text, which a plain setText does not do beforehand.
        autoSplit(text, paint, width);
        // getRows counts the wrapped lines the way autoSplit splits them, so contentList holds
        // lineNum entries.
        float lineNum = getRows(text, width);
        // Too many rows: the first max−1 lines are copied, each followed by a line break. The line
        // at index max−1 then ends with "..." and the "more" view is shown.
        if (lineNum > getMaxLines2()) {
            tempSb = new StringBuilder();
            int max = getMaxLines2();
            for (int i = 0; i < max - 1; i++) {
                tempSb.append(contentList.get(i)).append("\n");
            }

            if (contentList != null && contentList.size() > 0 && !TextUtils.isEmpty(contentList.get(max - 1))) {
                // The last kept line stays whole when it is narrower than width − moreWidth − 5.
                // For example, width 600 and moreWidth 120 leave 475 px.
                if (paint.measureText(contentList.get(max - 1)) < width - moreWidth - 5) {
                    tempSb.append(contentList.get(max - 1)).append("...");
                } else {
                    String desc = contentList.get(max - 1);
                    String neededStr = "";
                    int num = 0;
                    // Grows a prefix one character at a time and stops at the first prefix wider
                    // than the budget, keeping the one before it. With 100 px characters and a 250
                    // px budget, "abcdef" gives "a", "ab", then "abc" at 300 px, so "ab" is kept.
                    // The prefix never includes the last character, and a one-character line
                    // leaves neededStr empty, so only "..." is appended.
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
        } else if (lineNum == getMaxLines2()) {
            tempSb = new StringBuilder();
            int max = getMaxLines2();
            for (int i = 0; i < max - 1; i++) {
                tempSb.append(contentList.get(i)).append("\n");
            }

            if (contentList != null && contentList.size() > 0 && !TextUtils.isEmpty(contentList.get(max - 1))) {
                if (paint.measureText(contentList.get(max - 1)) < width - moreWidth - 5) {
                    tempSb.append(contentList.get(max - 1));
                    setMoreViewVisibility(View.GONE);
                } else {
                    String desc = contentList.get(max - 1);
                    String neededStr = "";
                    int num = 0;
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
                    setMoreViewVisibility(View.VISIBLE);
                }
            }
        } else {
            // Fewer rows: the content comes back unchanged and the "more" view stays hidden.
            setMoreViewVisibility(View.GONE);
            if (contentList != null && contentList.size() > 0 && !TextUtils.isEmpty(contentList.get(contentList.size() - 1))) {
                // If the last line leaves less than moreWidth + 5 free pixels, a line break is
                // appended when needCR is set.
                if (width - paint.measureText(contentList.get(contentList.size() - 1)) < moreWidth + 5) {
                    return "" + content + (needCR ? "\n" : "");
                } else {
                    return content;
                }
            } else {
                // Without a usable last line, the free space is estimated as rows × width minus
                // the total text width. For example, 2 rows of 600 px and 1100 px of text leave
                // 100 px.
                if ((Math.ceil(lineNum) * width - contentWidth < moreWidth + 5)) {
                    return "" + content + (needCR ? "\n" : "");
                } else {
                    return content;
                }
            }
        }

        return tempSb.toString();
    }

    /**
     * 拆分文本
     */
    private void autoSplit(String text, Paint tp, float width) {
        // A paragraph that fits in width is kept whole. A longer one is cut greedily: the range
        // [start, end) grows one character at a time. When it becomes wider than width, all but
        // its last character becomes a line, and the scan restarts at that character. With 10 px
        // characters and width 25, "abcde" becomes "ab", "cd", "e".
        contentList.clear();
        // String.split drops trailing empty pieces, so line breaks at the very end of the text add
        // no lines.
        String[] text2 = text.split("\n");
        for (int j = 0; j < text2.length; j++) {

            String text3 = text2[j];
            int lenPerLine = text3.length();
            if (tp.measureText(text3) <= width) {
                contentList.add(text3);
                continue;
            }

            int start = 0, end = 1;
            while (start < lenPerLine) {
                float w = tp.measureText(text3, start, end);
                if (w > width) {
                    // end − 1 is the end of the longest range that still fit. Resetting end to
                    // start, followed by the end++ below, makes the next measurement begin with a
                    // single character.
                    contentList.add((String) text3.subSequence(start, end - 1));
                    start = end - 1;
                    end = start;
                }

                // Once end reaches the paragraph length, the remaining characters form the
                // paragraph's final line.
                if (end == lenPerLine) {
                    contentList.add((String) text3.subSequence(start, end));
                    break;

                }

                end++;

            }
        }
    }

    /**
     * Clears the previous lines before setting new text. Before the view has a width, the raw text
     * is set, and it is split later in onGlobalLayout if that listener is still registered.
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
     * Rebuilds the text from measured lines joined by "\n". Empty lines are kept, so blank
     * paragraphs stay in the result.
     */
    private String getSplitContent(String text) {
        // TextUtils.isEmpty is true for null as well, so null input also yields an empty string.
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        String text2 = "";
        // Lines are measured against the width inside the padding; if that width is not positive,
        // the text is returned unsplit.
        int width = this.getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            final Paint tp = this.getPaint();
            autoSplit(text, tp, width);

            int autoSplitlen = contentList.size();
            // Line breaks go between lines only, so the result has no trailing break.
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
     * 获取自动换行后的行数
     * 
     * @param content
     *            需要计算的内容
     * @param width
     *            每行显示的宽度
     * @return 行数
     */
    private float getRows(String content, int width) {
        // Wraps the same way as autoSplit, but only counts the rows. An empty paragraph is one
        // row, as autoSplit keeps it as one line.
        Paint paint = this.getPaint();
        // Rows are kept as a float so formatContent can compare them and apply Math.ceil. The
        // count only ever grows by one, so it is always a whole number.
        float rows = 0;
        String[] text2 = content.split("\n");
        for (int j = 0; j < text2.length; j++) {
            String text = text2[j];
            int lenPerLine = text.length();
            if (lenPerLine == 0) {
                rows++;
            }
            int start = 0, end = 1;
            while (start < lenPerLine) {
                float w = paint.measureText(text, start, end);
                // Each overflow closes one row, and reaching the end of the paragraph closes its
                // last row.
                if (w > width) {
                    start = end - 1;
                    end = start;
                    rows++;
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

}
