package com.galrarel.qianbao.im.ui.community;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Shared error handler for every request. It shows the error and stops the refresh indicators on
 * both pages, unless they are gone after onDestroy.
 */
final class NoteErrorListener implements Response.ErrorListener {
        final CommunityFragment fragment;

        NoteErrorListener(CommunityFragment f) {
            fragment = f;
        }

        @Override
        public final void onErrorResponse(Request<?> request, VolleyError volleyError) {
            Utils.showError(fragment.mContext, volleyError);
            if (fragment.followView != null) {
                fragment.followView.finishRefresh();
            }
            if (fragment.noteView != null) {
                fragment.noteView.completeRefresh();
            }
        }

    }
