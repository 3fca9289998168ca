package com.galrarel.qianbao.im.ui.photoalbum;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of full-screen pictures. A zoomed picture may hand the pager a touch sequence that the
 * pager's drag tracking has not seen the start of; that event is dropped instead of crashing.
 */
public class PhotoAlbumViewPager extends ViewPager {

    public PhotoAlbumViewPager(Context context) {
        super(context);
    }

    public PhotoAlbumViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
