/*
 * Same mechanism as the slash variant, but for codes wrapped in square brackets. The singleton
 * pairs R.array.emojicon_keys_for_html with the shared emojicon_values names. parseBracketEmojis
 * then places an ImageSpan over every match that is a known code.
 */
package com.galrarel.qianbao.im.ui.community.order.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.galrarel.qianbao.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HtmlEmojiconHelper
{
  private static HtmlEmojiconHelper instance;
  private Map<String, Drawable> emojiDrawables = new HashMap<>();
  private Context context;

  private HtmlEmojiconHelper(Context context)
  {
    this.context = context;
    Resources resources = this.context.getResources();
    String[] keys = resources.getStringArray(R.array.emojicon_keys_for_html);
    String[] drawableNames = resources.getStringArray(R.array.emojicon_values);
    String str = this.context.getPackageName();
    // Keys and names pair by index, so this key array must line up entry for entry with
    // emojicon_values. Names that resolve to no drawable are skipped.
    for (int i = 0; i < keys.length; i++)
    {
      String key = keys[i];
      int resId = resources.getIdentifier(drawableNames[i], "drawable", str);
      if (resId > 0)
      {
        Drawable drawable = resources.getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.emojiDrawables.put(key, drawable);
      }
    }
  }

  public static HtmlEmojiconHelper getInstance(Context context)
  {
    // Lazy singleton, so the first context passed stays in the static field for all later calls.
    if (instance == null)
      instance = new HtmlEmojiconHelper(context);
    return instance;
  }

  private SpannableStringBuilder applyEmojiSpans(SpannableStringBuilder builder, Pattern pattern)
  {
    Matcher matcher = pattern.matcher(builder.toString());
    while (matcher.find())
    {
      String key = matcher.group();
      Drawable drawable = this.emojiDrawables.get(key);
      if (drawable != null)
        builder.setSpan(new ImageSpan(drawable, 0), matcher.start(), matcher.end(), 33);
    }
    return builder;
  }

  public final CharSequence parseBracketEmojis(CharSequence text)
  {
    // A match is an opening bracket, one to three ideographs from U+4E00 to U+9FA5, and a closing
    // bracket. The whole bracketed text is the lookup key, and unknown codes stay plain text.
    return applyEmojiSpans(new SpannableStringBuilder(text), Pattern.compile("\\[[\\u4e00-\\u9fa5]{1,3}\\]"));
  }
}
