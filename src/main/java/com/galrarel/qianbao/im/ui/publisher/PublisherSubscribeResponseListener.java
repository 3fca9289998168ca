/*
 * Replaces the locally stored subscribed publishers with the server's list. Each returned
 * publisher is marked subscribed (1) and converted to ContentValues while its id is collected.
 * Then the subscribed rows are deleted, any rows with the returned ids are deleted, and the new
 * rows are bulk inserted.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.content.ContentValues;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.publisher.Channel;
import com.galrarel.qianbao.im.model.publisher.Publisher;

import java.util.ArrayList;
import java.util.List;

final class PublisherSubscribeResponseListener implements Response.Listener {

    final PublisherActivity activity;

    PublisherSubscribeResponseListener(PublisherActivity publisherActivity) {
        this.activity = publisherActivity;
    }

    public final void onResponse(Request request, Object response) {
        QBDataResponse<Channel> publisherResponse = (QBDataResponse) response;
        ArrayList<Publisher> publishers = ((Channel) publisherResponse.getData()).getItems();
        ContentValues[] values = new ContentValues[publishers.size()];
        List<String> publisherIds = new ArrayList();

        for (int i = 0; i < publishers.size(); i++) {
            Publisher publisher = (Publisher) publishers.get(i);
            publisher.setSubscribed(1);
            values[i] = PublisherDao.getInstance().toContentValues(publisher);
            publisherIds.add(publisher.getUserId());
        }

        // Both deletes run before the insert, so rows for these ids, subscribed or not, are
        // replaced rather than kept beside the new ones. For a reply with publishers A and B, old
        // subscribed rows and any A or B rows go, and two rows are inserted. An empty reply still
        // runs the subscribed-row delete.
        PublisherDao.getInstance().deleteSubscribedPublishers();
        PublisherDao.getInstance().deletePublishers((String[]) publisherIds.toArray(new String[0]));
        PublisherDao.getInstance().bulkInsertPublishers(values);
        // Hiding the waiting dialog redraws the list from the rows just stored.
        activity.hideWaitingDialog();
    }
}
