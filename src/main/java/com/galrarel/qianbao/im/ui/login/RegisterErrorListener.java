/*
 * Handles a Volley error on the register screen. It shows the error and ends the code-loading
 * state through RegisterActivity.stopCodeLoading. It then sets the verification image back to the
 * refresh drawable.
 */
package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

final class RegisterErrorListener
    implements com.android.volley.Response.ErrorListener
{

    final RegisterActivity activity;

    RegisterErrorListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error)
    {
        Utils.showError(activity.mContext, error);
        RegisterActivity.stopCodeLoading(activity);
        activity.verifyCodeImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ecurity_code_img_refresh));
    }
}
