package com.galrarel.qianbao.im.model;

import android.support.v4.app.Fragment;

/**
 * A tab of a paged screen: its title and the page's fragment.
 */
public class LabelTab {

    private final String title;
    private final Fragment fragment;

    public LabelTab(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
