package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.galrarel.qianbao.im.db.DbContract;

/**
 * Watches conversations of message type -100003 that have unread messages, driving the bell icon.
 */
final class UnreadMessageLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final MedicalPatientIndexActivity activity;

    UnreadMessageLoaderCallbacks(MedicalPatientIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        CursorLoader cursorLoader = null;
        // Only loader id 0 is handled; any other id returns null.
        if (i == 0) {
            cursorLoader = new CursorLoader(activity.mContext,
                    DbContract.ConversationTable.CONTENT_URI,
                    new String[]{" * "},
                    "msg_type=-100003 AND unread_count > 0",
                    null, null);
            // Limits reloads to one per 500 ms when the table changes often.
            cursorLoader.setUpdateThrottle(500);
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        if (cursorLoader.getId() == 0) {
            activity.hasNewMessage = (cursor != null && cursor.getCount() > 0);
            // The bell is updated only once the menu item exists; hasNewMessage is still stored
            // for later use.
            if (activity.notifyMenuItem != null) {
                activity.runOnUiThread(new BellIconUpdater(this));
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
    }
}
