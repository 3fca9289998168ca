/*
 * Handles a failed income request. The Volley error is shown through Utils.showError with the
 * fragment's context, then the fragment's empty layout is switched to state 3.
 */
package com.galrarel.qianbao.im.ui.assets.details.personal;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class IncomeErrorListener
    implements Response.ErrorListener
{

    final PersonalAssetsFragment fragment;

    IncomeErrorListener(PersonalAssetsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError volleyerror)
    {
        Utils.showError(fragment.mContext, volleyerror);
        fragment.emptyLayout.setState(3);
    }
}
