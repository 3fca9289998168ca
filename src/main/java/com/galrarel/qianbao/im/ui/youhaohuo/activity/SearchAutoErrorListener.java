package com.galrarel.qianbao.im.ui.youhaohuo.activity;

final class SearchAutoErrorListener implements com.android.volley.u.a_2 {

    final SearchActivity activity;

    SearchAutoErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {

    }

}
