/*
 * Turns emoji codes that start with a slash into inline images in plain text. A lazily created
 * singleton builds a map from code to drawable once, using two string arrays. parseSlashEmojis
 * then scans the text with a regex and places an ImageSpan over each match that has an entry, so
 * the characters themselves stay unchanged.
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

public final class EmojiconHelper
{
  private static EmojiconHelper instance;
  private Map<String, Drawable> emojiDrawables = new HashMap<>();
  private Context context;

  private EmojiconHelper(Context context)
  {
    this.context = context;
    Resources resources = this.context.getResources();
    String[] keys = resources.getStringArray(R.array.emojicon_keys);
    String[] drawableNames = resources.getStringArray(R.array.emojicon_values);
    String str = this.context.getPackageName();
    // The two arrays are paired by index. A name that resolves to no drawable resource is skipped,
    // and a repeated key replaces the earlier drawable.
    for (int i = 0; i < keys.length; i++)
    {
      String key = keys[i];
      int resId = resources.getIdentifier(drawableNames[i], "drawable", str);
      if (resId > 0)
      {
        Drawable drawable = resources.getDrawable(resId);
        // ImageSpan draws only within the drawable's bounds, so each drawable is sized to its
        // natural width and height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.emojiDrawables.put(key, drawable);
      }
    }
  }

  public static EmojiconHelper getInstance(Context context)
  {
    // Only the first caller's context is kept, and the argument is ignored on later calls.
    if (instance == null)
      instance = new EmojiconHelper(context);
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

  public final CharSequence parseSlashEmojis(String text)
  {
    // A match is a slash followed by one to three ideographs in the range U+4E00 to U+9FA5. The
    // whole match is the lookup key, and a match with no entry stays plain text.
    return applyEmojiSpans(new SpannableStringBuilder(text), Pattern.compile("/[\\u4e00-\\u9fa5]{1,3}"));
  }
}
