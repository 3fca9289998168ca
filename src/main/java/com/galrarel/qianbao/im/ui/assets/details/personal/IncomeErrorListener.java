package com.galrarel.qianbao.im.ui.assets.details.personal;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Shows the Volley error to the user and puts the empty view in state 3.
 */
final class IncomeErrorListener
    implements u.a_2
{

    final PersonalAssetsFragment fragment;

    IncomeErrorListener(PersonalAssetsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(q<?> request, ab volleyerror)
    {
        Utils.showError(fragment.mContext, volleyerror);
        fragment.emptyLayout.setState(3);
    }
}
