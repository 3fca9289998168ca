package com.galrarel.qianbao.im.ui.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equal tabs over a sliding cursor, driving the host's ViewPager: a tapped tab selects its
 * page; the host moves the cursor as the pages scroll.
 */
public class TaskTabView extends LinearLayout {

    /**
     * The screen that owns the pages the tabs stand for.
     */
    public interface TabPagerHost {
        ViewPager getViewPager();

        void selectPage(int position);
    }

    private final LinearLayout tabLayout;
    private final FrameLayout cursorTrack;
    private final View cursor;
    private TabPagerHost host;
    private int tabCount;
    private int selected = -1;

    public TaskTabView(Context context) {
        this(context, null);
    }

    public TaskTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density)));
        cursorTrack = new FrameLayout(context);
        addView(cursorTrack, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * density)));
        cursor = new View(context);
        cursor.setBackgroundColor(Color.WHITE);
        cursorTrack.addView(cursor, new FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setMainTabActivity(TabPagerHost host) {
        this.host = host;
    }

    public void setTabLayoutBackgroud(Drawable drawable) {
        setBackgroundDrawable(drawable);
    }

    public void setCursorBackgroud(Drawable drawable) {
        cursor.setBackgroundDrawable(drawable);
    }

    public void setTabCount(int count) {
        tabCount = count;
        tabLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedTab(index);
                    if (host != null) {
                        host.selectPage(index);
                    }
                }
            });
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        requestLayout();
    }

    public void setTabTitle(String title, int index) {
        View tab = getTab(index);
        if (tab instanceof TextView) {
            ((TextView) tab).setText(title);
        }
    }

    public View getTab(int index) {
        return index >= 0 && index < tabLayout.getChildCount() ? tabLayout.getChildAt(index) : null;
    }

    public void setSelectedTab(int index) {
        selected = index;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == index);
            tabLayout.getChildAt(i).setAlpha(i == index ? 1f : 0.6f);
        }
        setCursorFromXDelta(index);
    }

    /**
     * The width of one tab, which is how far the cursor moves from one page to the next.
     */
    public float getCursorMoveSpace() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return tabCount == 0 ? 0 : (float) width / tabCount;
    }

    /**
     * Puts the cursor at the given offset from the left.
     */
    public void setCursorLayout(int left) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cursor.getLayoutParams();
        lp.width = (int) getCursorMoveSpace();
        lp.leftMargin = left;
        cursor.setLayoutParams(lp);
    }

    /**
     * Puts the cursor under the given tab.
     */
    public void setCursorFromXDelta(int position) {
        setCursorLayout((int) (position * getCursorMoveSpace()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (selected >= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    setCursorFromXDelta(selected);
                }
            });
        }
    }
}
