/*
 * Reuses the scenic list with header support but maps both header codes, 1 and 2, to the
 * search-result header layout instead of telling them apart.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter;

import com.galrarel.qianbao.R;

public final class ScenicHeaderListAdapter extends ScenicHeaderAdapter{
    
    @Override
    public final int getViewType(int position) {
        if (position == 0) {
            return R.layout.tourism_ticker_scenic_list_item;
        } else {
            return R.layout.tourism_search_result_activity_list_head;
        }

    }
    
}
