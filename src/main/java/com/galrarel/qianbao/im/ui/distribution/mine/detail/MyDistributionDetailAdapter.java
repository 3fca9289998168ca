/*
 * List adapter for the detail page; its binders are added by the activity's refreshViews.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import com.galrarel.qianbao.im.views.recycleViewBinder.ListBindAdapter;

public final class MyDistributionDetailAdapter extends ListBindAdapter {
}
