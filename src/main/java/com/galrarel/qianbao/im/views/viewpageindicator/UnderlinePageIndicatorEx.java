/*
 * Underline pager indicator whose setViewPager accepts only a ViewPager that already has an
 * adapter. It stores that pager, redraws, and, when the posted task runs on the view's message
 * queue, starts the fade runnable if fading is on.
 */
package com.galrarel.qianbao.im.views.viewpageindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.galrarel.qianbao.R;

public class UnderlinePageIndicatorEx extends UnderlinePageIndicator
{

    public UnderlinePageIndicatorEx(Context context)
    {
        super(context, null);
    }

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs)
    {
        this(context, attrs, R.attr.vpiUnderlinePageIndicatorStyle);
    }

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setViewPager(ViewPager viewPager)
    {
        // Binding the same pager again returns at once, so the fade is not posted a second time.
        if (mViewPager == viewPager)
        {
            return;
        }
        if (viewPager.getAdapter() == null)
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        else
        {
            mViewPager = viewPager;
            invalidate();
            // The fade check is deferred to the view's message queue rather than run inside this
            // call.
            post(new Runnable()
            {

                public void run()
                {
                    if (mFades)
                    {
                        post(mFadeRunnable);
                    }
                }
            });
            return;
        }
    }
}
