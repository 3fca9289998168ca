// Stand-in for the FlycoBanner widget (com.flyco.banner): the called members, working.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A paging banner: one page per item from onCreateItemView, scrolling on by itself every few seconds. */
@SuppressWarnings("unchecked")
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    protected Context mContext;
    protected DisplayMetrics mDisplayMetrics;
    protected List<E> mDatas = new ArrayList<E>();
    protected ViewPager mViewPager;
    protected int mCurrentPositon;
    private long period = 5000;
    private boolean autoScroll = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
            handler.postDelayed(this, period);
        }
    };

    public BaseBanner(Context context) { this(context, null, 0); }
    public BaseBanner(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPositon = position;
                // The title view is passed as null here, where FlycoBanner passes its title
                // TextView, so onTitleSlect overrides must accept null.
                onTitleSlect(null, position);
            }
        });
    }

    public abstract View onCreateItemView(int position);

    public abstract void onTitleSlect(TextView tv, int position);

    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : list;
        return (T) this;
    }

    public T setPeriod(long period) { this.period = period; return (T) this; }
    public T setAutoScrollEnable(boolean enable) { autoScroll = enable; return (T) this; }

    /** Builds the pages and starts scrolling. */
    public void startScroll() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return mDatas.size(); }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = onCreateItemView(position);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        goOnScroll();
    }

    public void goOnScroll() {
        pauseScroll();
        if (autoScroll && mDatas.size() > 1) handler.postDelayed(next, period);
    }

    public void pauseScroll() { handler.removeCallbacks(next); }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pauseScroll();
    }
}
