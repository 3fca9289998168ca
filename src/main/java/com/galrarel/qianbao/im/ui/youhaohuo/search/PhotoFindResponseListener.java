/*
 * Applies one reply from the all-photos request to PhotoFindFragment, using the loadMore flag
 * captured when that request was built.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * PhotoFindFragment 加载全部图片成功时的监听
 */
final class PhotoFindResponseListener implements Response.Listener {
    final boolean loadMore;
    final PhotoFindFragment outer;

    PhotoFindResponseListener(PhotoFindFragment photoFindFragment, boolean loadMore) {
        this.outer = photoFindFragment;
        this.loadMore = loadMore;
    }

    @Override
    public final void onResponse(Request requst, Object obj) {
        QBDataResponse qBDataResponse = (QBDataResponse) obj;
        // The refresh indicator and the waiting dialog are cleared first, even when the reply is
        // null.
        this.outer.refreshRecyclerView.onRefreshComplete();
        this.outer.hideWaitingDialog();
        if (qBDataResponse != null) {
            List list = (List) qBDataResponse.getData();
            // A null or empty list counts as empty. A non-empty page updates the list and
            // re-enables both pull directions; an empty load-more turns off pulling up and shows a
            // toast; an empty first page hides the list behind the empty layout.
            if (list != null && list.size() > 0) {
                this.outer.updatePhotoList(this.loadMore, list);
                this.outer.refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            } else if (this.loadMore) {
                this.outer.refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                Toast.makeText(this.outer.getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            } else {
                this.outer.emptyLayout.setVisibility(View.VISIBLE);
                this.outer.refreshRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
