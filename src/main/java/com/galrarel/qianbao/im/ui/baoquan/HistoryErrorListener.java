/*
 * Error path of a history request; it passes the failure and the stored refresh flag to the
 * fragment's shared onLoadFailed handler.
 */
package com.galrarel.qianbao.im.ui.baoquan;

final class HistoryErrorListener
    implements com.android.volley.Response.ErrorListener
{
    final BaoQuanListFragment fragment;
    final boolean refresh;

    HistoryErrorListener(BaoQuanListFragment fragment, boolean flag)
    {
        this.fragment = fragment;
        refresh = flag;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error)
    {
        BaoQuanListFragment.onLoadFailed(fragment, refresh, error);
    }
}
