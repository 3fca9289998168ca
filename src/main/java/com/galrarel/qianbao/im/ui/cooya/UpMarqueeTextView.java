/*
 * Text view that cycles through an array of strings, sliding each one out and the next one in.
 * setTextArray starts the cycle. Every setText plays the exit animation and posts a MarqueeTicker
 * 3000 ms later, which calls setText again. When the exit finishes, onAnimationEnd swaps in the
 * stored text and plays the enter animation.
 */
package com.galrarel.qianbao.im.ui.cooya;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.d.a.j;

public class UpMarqueeTextView extends TextView implements com.d.a.a_2.a_3
{
    private final int delayMillis = 3000;
    private float itemHeight;
    private com.d.a.c_2 exitAnimator;
    private com.d.a.c_2 enterAnimator;
    private String currentText;
    String[] texts;
    /**
     * Both stay -1 until setTextArray runs; MarqueeTicker reads and advances them directly.
     */
    int textCount = -1;
    int currentIndex = -1;

    public UpMarqueeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

    }

    @Override protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float height = getHeight();
        // When the height changes, both animators are dropped so they are rebuilt with offsets
        // that use the new height.
        if (height != itemHeight)
        {
            itemHeight = height;
            exitAnimator = null;
            enterAnimator = null;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        setOnClickListener(new MarqueeClickListener(this, listener));
    }

    public interface OnItemClickListener
    {

    }

    public void setTextArray(final String[] texts)
    {
        this.texts = texts;
        currentIndex = 0;
        // An empty array throws at texts[0].
        textCount = texts.length;
        setText(texts[currentIndex]);

    }

    public void setText(String text)
    {
        // An empty text posts no further MarqueeTicker, so the rotation stops there.
        if (!TextUtils.isEmpty(text))
        {

            currentText = text;
            if (exitAnimator == null)
            {
                j exitTranslationAnimation = j.a(this, "translationY", 0f, -itemHeight);
                j alphaAnimation = j.a(this, "alpha", 1F, 0);
                exitAnimator = new com.d.a.c_2();
                exitAnimator.a(exitTranslationAnimation).a(alphaAnimation);
                exitAnimator.b(200);
                // Passes this view, which implements the onAnimationStart and onAnimationEnd
                // callbacks, to the exit animator.
                exitAnimator.a(this);
            }
            exitAnimator.a();
            postDelayed(new MarqueeTicker(this), delayMillis);
        }
    }

    @Override public void onAnimationStart(com.d.a.a_2 animation)
    {
    }

    @Override public void onAnimationEnd(com.d.a.a_2 animation)
    {
        // super.setText shows the stored text. Calling this class's setText instead would start
        // another exit and post another ticker.
        super.setText(currentText);
        if (enterAnimator == null)
        {
            j enterTranslationAnimation = j.a(this, "translationY", itemHeight, 0);
            j alphaAnimation1 = j.a(this, "alpha", 0F, 1);
            enterAnimator = new com.d.a.c_2();
            enterAnimator.a(enterTranslationAnimation).a(alphaAnimation1);
            enterAnimator.b(200);
        }
        enterAnimator.a();
    }

    @Override public void onAnimationCancel(com.d.a.a_2 animation)
    {

    }

    @Override public void onAnimationRepeat(com.d.a.a_2 animation)
    {

    }
}
