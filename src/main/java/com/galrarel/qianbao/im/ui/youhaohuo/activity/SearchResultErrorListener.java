package com.galrarel.qianbao.im.ui.youhaohuo.activity;

final class SearchResultErrorListener implements com.android.volley.u.a_2 {
    final SearchActivity activity;
    SearchResultErrorListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
    }
}
