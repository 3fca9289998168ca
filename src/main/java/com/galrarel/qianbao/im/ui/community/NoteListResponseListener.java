package com.galrarel.qianbao.im.ui.community;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.model.community.CommunityNoteItem;

/**
 * Stores the page in SyncTrigger, then shows SyncTrigger's full list rather than this response
 * alone, so the merging of pages is left to setNoteData.
 */
final class NoteListResponseListener implements Response.Listener {
        final int position;
        final CommunityFragment fragment;

        NoteListResponseListener(CommunityFragment f, int i) {
            fragment =f;
            position = i;
        }

        @Override
        public final void onResponse(Request request, Object response) {
            CommunityNoteItem item = (CommunityNoteItem) response;
            SyncTrigger.setNoteData(item.getData(), position);
            // Depends on getNoteData returning non-null right after setNoteData. noteView is gone
            // after onDestroy, and then only the cache is kept.
            if (fragment.noteView != null) {
                fragment.noteView.setNotes(SyncTrigger.getNoteData().getItems());
            }
        }
    }
