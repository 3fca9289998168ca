/*
 * Error path of a list request; it passes the failure and its refresh flag to onLoadFailed, which
 * stops the spinner and shows the error.
 */
package com.galrarel.qianbao.im.ui.baoquan;

final class LoadListsErrorListener
    implements com.android.volley.Response.ErrorListener
{
    final BaoQuanListFragment fragment;
    final boolean refresh;

    LoadListsErrorListener(BaoQuanListFragment fragment, boolean flag)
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
