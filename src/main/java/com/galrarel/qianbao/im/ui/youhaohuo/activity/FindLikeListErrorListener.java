package com.galrarel.qianbao.im.ui.youhaohuo.activity;

/**
 * Error listener that ignores failures from its request.
 */
final class FindLikeListErrorListener implements com.android.volley.u.a_2 {

    final FindLikeActivity activity;

    FindLikeListErrorListener(FindLikeActivity findLikeActivity) {
        activity = findLikeActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
    }
}
