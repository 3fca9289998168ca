package com.galrarel.qianbao.im.ui.assets;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

final class LeiPaiMarginErrorListener implements u.a_2
{
    final LeiPaiMarginFragment fragment;
	final boolean refresh;

    LeiPaiMarginErrorListener(LeiPaiMarginFragment fragment, boolean refresh)
    {
        this.fragment = fragment;
		this.refresh = refresh;
    }

    @Override
    public final void onErrorResponse(q<?> request, ab error)
    {
        fragment.refreshLayout.onRefreshComplete();
		Utils.showError(fragment.mContext, error);
		// Only a failed refresh switches to the failure state. A failed load-more keeps the rows
		// already shown.
		if(refresh) {
			fragment.emptyView.setState(1);
		}
    }
}
