/*
 * Error handler for the order request on TaskHelperHomeFragment. A BusinessError whose data model
 * has response code 1005 together with error code 20000 opens the fragment's task dialog instead
 * of an error message. Every other error, including other business codes, goes to Utils.showError.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.Utils;

final class OrderRequestErrorListener implements Response.ErrorListener {

    final TaskHelperHomeFragment fragment;

    OrderRequestErrorListener(TaskHelperHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError ex) {
        if (ex instanceof com.android.volley.BusinessError) {
            QBDataModel respModel = ((com.android.volley.BusinessError) ex).getDataModel();
            if (respModel.getResponseCode() == 1005 && respModel.getErrorCode() == 20000) {
                fragment.showTaskDialog();
                return;
            }
        }
        Utils.showError(fragment.mContext, ex);
    }

}
