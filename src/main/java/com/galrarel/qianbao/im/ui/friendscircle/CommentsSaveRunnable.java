/*
 * Background task that writes the comment rows gathered by CommentsLoadListener into the local
 * database with one bulk insert.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.ContentValues;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;

import java.util.ArrayList;

final class CommentsSaveRunnable implements Runnable {

    final CommentsLoadListener parent;
    /**
     * Raw list of the ContentValues rows produced while parsing; it is read once in run.
     */
    final ArrayList contentValuesList;

    CommentsSaveRunnable(CommentsLoadListener parent, ArrayList contentValuesList){
        this.parent = parent;
        this.contentValuesList = contentValuesList;
    }

    @Override
    public final void run() {
        // A null or empty list returns at once, so no empty insert reaches the DAO.
        if (contentValuesList != null && contentValuesList.size() > 0) {
            int size = contentValuesList.size();
            // Sized exactly to the list so toArray fills this array rather than allocating
            // another.
            ContentValues[] cvs = new ContentValues[size];
            contentValuesList.toArray(cvs);
            FriendsCircleDao.getInstance().bulkInsertComments(cvs);
        }
    }
}
