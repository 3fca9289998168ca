/*
 * Small text helpers: a check for null or whitespace-only strings, and a split of a text into two
 * font sizes.
 */
package com.galrarel.qianbao.im.ui.community.order.util;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

public final class TextHelper
{
  public static boolean isBlank(String text)
  {
    return (text == null) || (text.trim().length() == 0);
  }

  public static void highlightText(TextView textView, String text, String marker, int leadingSize, int trailingSize)
  {
    // Splits at the first occurrence of marker. For example, "12.50" with marker "." shows "12" at
    // leadingSize and ".50" at trailingSize, both in pixels. If the marker is absent, the text is
    // set unstyled.
    int i = text.indexOf(marker);
    if (i >= 0)
    {
      SpannableStringBuilder builder = new SpannableStringBuilder(text);
      builder.setSpan(new AbsoluteSizeSpan(leadingSize), 0, i, 33);
      builder.setSpan(new AbsoluteSizeSpan(trailingSize), i, text.length(), 33);
      textView.setText(builder);
      return;
    }
    textView.setText(text);
  }
}
