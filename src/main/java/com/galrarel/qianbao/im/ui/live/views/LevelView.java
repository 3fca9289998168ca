/*
 * Shows a numeric level as small white centred text over a badge background picked by level range.
 * Every constructor applies the same fixed style and starts at level 0, and setLevel keeps the
 * stored value, the text and the background in step.
 */
package com.galrarel.qianbao.im.ui.live.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;

public class LevelView extends TextView {
    private int level = 0;

    public LevelView(Context context) {
        super(context);
        applyDefaultStyle();
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaultStyle();
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultStyle();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LevelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyDefaultStyle();
    }

    public int getLevel() {
        return level;
    }

    private void applyDefaultStyle() {
        setMinWidth((int) DisplayMetricsUtils.dp2px(33));
        setHeight((int) DisplayMetricsUtils.dp2px(15));
        setGravity(Gravity.CENTER);
        // A bare number here is in sp, so the text is 10sp while the box sizes are converted from
        // dp.
        setTextSize(10);
        setTextColor(0xFFFFFFFF);
        setPadding((int) DisplayMetricsUtils.dp2px(2), 0, (int) DisplayMetricsUtils.dp2px(4), 0);
        setLevel(0);
    }

    public void setLevel(int level) {
        this.level = level;
        setText(String.valueOf(level));
        int levelIcon = getLevelIcon(level);
        setBackgroundResource(levelIcon);
    }

    /**
     * The ranges are inclusive at the top: 0 or below, 1–30, 31–70, 71–90, and above 90. For
     * example, 30 gets the first level badge and 31 the second.
     */
    public static int getLevelIcon(int level) {
        if (level <= 0) {
            return R.drawable.icon_dengji_qianbao;
        } else if (level <= 30) {
            return R.drawable.icon_dengji_level1;
        } else if (level <= 70) {
            return R.drawable.icon_dengji_level2;
        } else if (level <= 90) {
            return R.drawable.icon_dengji_level3;
        } else {
            return R.drawable.icon_dengji_level4;
        }
    }
}
