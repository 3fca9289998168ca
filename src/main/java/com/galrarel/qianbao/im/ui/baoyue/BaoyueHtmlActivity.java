/*
 * Gives the base HTML activity the purple theme, set before the layout is inflated so it applies,
 * and tints the status bar with the baoyue action bar color.
 */
package com.galrarel.qianbao.im.ui.baoyue;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

public class BaoyueHtmlActivity extends BaseHtmlActivity {

    @Override
    public void setContentView(int layoutResID) {
        setTheme(R.style.QBTheme_Holo_Purple);
        super.setContentView(layoutResID);
    }
    @Override
    public void initStatusBar() {
        super.initStatusBar();
        setStatusBarTintResource(R.color.baoyue_actionbar_color);
    }
}
