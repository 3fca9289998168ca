/*
 * Reacts to a failed request for its presenter, and only while the view is still attached. It
 * shows a message for the error through Utils.showError when the view has a context. It then calls
 * showLoading and then hideLoading on the view.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 网络请求错误的基础处理逻辑,包括错误类型获取及对应文字显示
 */
final class ErrorResponseListener implements Response.ErrorListener {
    final BasePresenter presenter;

    ErrorResponseListener(final BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onErrorResponse(final Request<?> request, final VolleyError error) {
        if (presenter.isViewAttached()) {
            //显示错误类型对应的提示文字
            if (presenter.getView().getContext() != null){
                Utils.showError(presenter.getView().getContext(), error);
            }
            //隐藏带错误的视图
            presenter.getView().showLoading();
            presenter.getView().hideLoading();
        }
    }
}
