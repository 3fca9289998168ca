/*
 * Background task that saves the comment rows from CommentsTabLoadListener to the local database
 * in a single bulk insert.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.ContentValues;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;

import java.util.ArrayList;

final class CommentsTabSaveRunnable implements Runnable {

    final CommentsTabLoadListener parent;
    /**
     * Raw list of ContentValues rows filled by the parser; only read once in run.
     */
    final ArrayList contentValuesList;

    CommentsTabSaveRunnable(CommentsTabLoadListener parent, ArrayList contentValuesList){
        this.parent = parent;
        this.contentValuesList = contentValuesList;
    }

    @Override
    public final void run() {
        // A null or empty list leaves run without any database call.
        if (contentValuesList != null && contentValuesList.size() > 0) {
            int size = contentValuesList.size();
            // An exactly sized array lets toArray copy into it directly.
            ContentValues[] cvs = new ContentValues[size];
            contentValuesList.toArray(cvs);
            FriendsCircleDao.getInstance().bulkInsertComments(cvs);
        }
    }
}
