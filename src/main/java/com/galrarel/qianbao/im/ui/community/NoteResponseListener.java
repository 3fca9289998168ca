/*
 * Handles banner responses requested by loadBanners. It closes the waiting dialog and stores the
 * banners in SyncTrigger's second note slot, which loadBanners reads on its next cache-first call.
 * It then shows the banners only if the note page still exists.
 */
package com.galrarel.qianbao.im.ui.community;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.model.community.CommunityNoteItem;

final class NoteResponseListener implements Response.Listener {
        final CommunityFragment fragment;

        NoteResponseListener(CommunityFragment f) {
            fragment = f;
        }

        @Override
        public final void onResponse(Request request, Object response) {
            CommunityNoteItem item = (CommunityNoteItem) response;
            fragment.hideWaitingDialog();
            SyncTrigger.setSecondNoteData(item.getData());
            if (fragment.noteView != null) {
                fragment.noteView.setTopNotes(item.getData().getItems());
            }
        }
    }
