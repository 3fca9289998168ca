/*
 * Implemented by the Me page to hand out its two guide views and close them.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import com.galrarel.qianbao.im.views.guideview.GuideView;

/**
 * GuideHost for MeHome page
 *
 */
public interface MeGuideHost {

    GuideView getFirstGuideView();

    GuideView getSecondGuideView();

    void dismissGuide();

}
