/*
 * Volley success callback that passes the parsed TaskMargin and the refresh flag to the fragment,
 * then ends the list's refreshing state.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.galrarel.qianbao.im.model.assets.TaskMargin;

final class MarginSuccessListener implements com.android.volley.Response.Listener {
    final TaskMarginFragment fragment;
    final boolean refresh;

    MarginSuccessListener(TaskMarginFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        TaskMargin taskMargin = (TaskMargin) obj;
        this.fragment.onMarginsLoaded(this.refresh, taskMargin);
        // Runs after onMarginsLoaded, so the spinner stops even when that method showed an empty
        // or error state.
        this.fragment.refreshListView.onRefreshComplete();
    }
}
