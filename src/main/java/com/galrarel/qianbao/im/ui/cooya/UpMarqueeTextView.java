package com.galrarel.qianbao.im.ui.cooya;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class UpMarqueeTextView extends TextView implements Animator.AnimatorListener
{
    private final int delayMillis = 3000;
    private float itemHeight;
    private AnimatorSet exitAnimator;
    private AnimatorSet enterAnimator;
    private String currentText;
    String[] texts;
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
        textCount = texts.length;
        setText(texts[currentIndex]);

    }

    public void setText(String text)
    {
        if (!TextUtils.isEmpty(text))
        {

            currentText = text;
            if (exitAnimator == null)
            {
                ObjectAnimator exitTranslationAnimation = ObjectAnimator.ofFloat(this, "translationY", 0f, -itemHeight);
                ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(this, "alpha", 1F, 0);
                exitAnimator = new AnimatorSet();
                exitAnimator.play(exitTranslationAnimation).with(alphaAnimation);
                exitAnimator.setDuration(200);
                exitAnimator.addListener(this);
            }
            exitAnimator.start();
            postDelayed(new MarqueeTicker(this), delayMillis);
        }
    }

    @Override public void onAnimationStart(Animator animation)
    {
    }

    @Override public void onAnimationEnd(Animator animation)
    {
        super.setText(currentText);
        if (enterAnimator == null)
        {
            ObjectAnimator enterTranslationAnimation = ObjectAnimator.ofFloat(this, "translationY", itemHeight, 0);
            ObjectAnimator alphaAnimation1 = ObjectAnimator.ofFloat(this, "alpha", 0F, 1);
            enterAnimator = new AnimatorSet();
            enterAnimator.play(enterTranslationAnimation).with(alphaAnimation1);
            enterAnimator.setDuration(200);
        }
        enterAnimator.start();
    }

    @Override public void onAnimationCancel(Animator animation)
    {

    }

    @Override public void onAnimationRepeat(Animator animation)
    {

    }
}
