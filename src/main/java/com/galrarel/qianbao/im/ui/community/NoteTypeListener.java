/*
 * Called when the note page asks for a page. Page 1 also refetches the banners; every page
 * refetches its notes and the notice.
 */
package com.galrarel.qianbao.im.ui.community;

final class NoteTypeListener implements CommunityListView.PageLoadListener {
        final CommunityFragment fragment;
        NoteTypeListener(CommunityFragment f) {
            fragment = f;
        }
        @Override
        public final void loadPage(int page) {
            if (page == 1) {
                fragment.loadBanners(true, false);
            }
            fragment.loadNoteList(true, page, false);
            fragment.loadNotice();
        }
    }
