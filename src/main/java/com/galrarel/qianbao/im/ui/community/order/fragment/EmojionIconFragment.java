/*
 * Shows the emoji pages for the post and reply screens and hands every cell click to one listener
 * set by the host. onCreateView builds one Page per page from EmojiGridPage.pageCount into
 * fragments, which the pager adapter reads. Each Page finds this panel as its parent fragment and
 * forwards clicks to itemClickListener. The listener is read at click time, so setting it after
 * the pages exist still takes effect.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.galrarel.qianbao.R;

/**
 * 发帖/回复页的表情面板：若干页表情，点击交给 setOnItemClickListener 设置的监听（最后一格是删除键，
 * 其余格子的 tag 是表情代码）。
 */
public class EmojionIconFragment extends Fragment {

    ViewPager mViewPager;
    LinearLayout mIndicator;
    Fragment[] fragments;
    AdapterView.OnItemClickListener itemClickListener;

    public static EmojionIconFragment newInstance() {
        return new EmojionIconFragment();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Can be set before or after the view exists; while it is null, clicks do nothing.
        itemClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emojion_icon, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mIndicator = (LinearLayout) view.findViewById(R.id.indicator);
        int pages = EmojiGridPage.pageCount(inflater.getContext());
        fragments = new Fragment[pages];
        for (int i = 0; i < pages; i++) {
            fragments[i] = Page.newInstance(i);
        }
        mViewPager.setAdapter(new EmojionIconPagerAdapter(this, getChildFragmentManager()));
        return view;
    }

    /** One grid page; clicks go to the enclosing panel's listener. */
    public static class Page extends Fragment {
        static Page newInstance(int page) {
            Page p = new Page();
            Bundle args = new Bundle();
            // The page index is kept in the arguments, so a Page rebuilt by the system still knows
            // which slice of keys to show.
            args.putInt("page", page);
            p.setArguments(args);
            return p;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // getParentFragment is null when this Page is not nested in another fragment, which
            // the click check below allows for.
            final EmojionIconFragment parent = (EmojionIconFragment) getParentFragment();
            return EmojiGridPage.create(inflater.getContext(), getArguments().getInt("page"),
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                            // A position equal to the page's emoji count is the delete cell, and
                            // the host listener receives it like any other cell.
                            if (parent != null && parent.itemClickListener != null)
                                parent.itemClickListener.onItemClick(a, v, position, id);
                        }
                    });
        }
    }
}
