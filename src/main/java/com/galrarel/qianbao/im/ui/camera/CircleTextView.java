/*
 * Vertical, centred column of three white text views: intro, prompt and progress. The intro's top
 * margin is taken from CircleMaskView's static inset and radius so that the text sits just below
 * the circular window. setIntroText and setPrompt replace the default strings, and
 * CircleCameraActivity and the base camera activity call them as reminders advance.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CircleTextView extends LinearLayout {
    private TextView introText;
    private TextView promptText;
    private TextView progressText;

    public CircleTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        introText = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With inset 180 and radius 360, the margin is 180 + 720 + 20 = 920 px. If no mask has
        // been constructed yet, both values are 0 and the margin is just 20.
        params.topMargin = CircleMaskView.inset + CircleMaskView.radius * 2 + 20;
        introText.setTextColor(Color.WHITE);
        introText.setText("请将身份证对准选取口,按下拍摄");
        this.addView(introText, params);

        promptText = new TextView(context);
        LinearLayout.LayoutParams promptParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The prompt is spaced one inset below the intro text.
        promptParams.topMargin = CircleMaskView.inset;
        promptText.setTextColor(Color.WHITE);
        promptText.setText("请将正脸对准框内，按下拍摄");
        this.addView(promptText, promptParams);

        progressText = new TextView(context);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressParams.topMargin = 10;
        // A placeholder until setPrompt supplies the reminder's progress string.
        progressText.setText("1/5");
        progressText.setTextColor(Color.WHITE);
        this.addView(progressText, progressParams);
    }


    public void setIntroText(String text) {
        introText.setText(text);
    }

    /**
     * Both strings are shown exactly as given. For example, the base activity passes a reminder's
     * getText and getProcess values.
     */
    public final void setPrompt(String prompt, String progress) {
        promptText.setText(prompt);
        progressText.setText(progress);
    }

}
