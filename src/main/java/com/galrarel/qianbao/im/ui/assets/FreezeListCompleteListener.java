package com.galrarel.qianbao.im.ui.assets;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

final class FreezeListCompleteListener implements u.a_2
{
    final FreezeAmountActivity activity;

    FreezeListCompleteListener(FreezeAmountActivity activity)
    {
        this.activity = activity;
    }

    /**
     * On failure this hides the wait dialog and shows the error. The list keeps whatever it showed
     * before.
     */
    @Override
    public final void onErrorResponse(q<?> request, ab error)
    {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
    }
}
