package com.galrarel.qianbao.im.ui.medical.diagnosis;

import com.galrarel.qianbao.im.ui.main.BaseFragment;

public abstract class BaseMedicalFragment extends BaseFragment {
    public abstract String getTitle();

    /** Request errors go to the hosting activity's error handler. */
    public com.android.volley.Response.ErrorListener mErrorListener = new com.android.volley.Response.ErrorListener() {
        @Override
        public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
            ((com.galrarel.qianbao.im.ui.BaseActivity) getActivity()).mErrorListener.onErrorResponse(request, error);
        }
    };

    public void onTabSelected() {
    }

    /** Called when the pager leaves this page. */
    public void onUnselected() {
    }

    public boolean onBack() {
        return false;
    }
}
