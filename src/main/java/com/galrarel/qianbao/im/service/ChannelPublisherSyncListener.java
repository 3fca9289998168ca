/*
 * Handles a channel response by replacing the locally stored subscribed publishers with the
 * channel's item list: each item is marked subscribed, turned into database values and written in
 * one bulk insert once the old subscribed rows are gone.
 */
package com.galrarel.qianbao.im.service;

import android.content.ContentValues;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.publisher.Channel;
import com.galrarel.qianbao.im.model.publisher.Publisher;

import java.util.ArrayList;

final class ChannelPublisherSyncListener implements Response.Listener {
	final SyncService syncService;

	ChannelPublisherSyncListener(SyncService syncService) {
		this.syncService = syncService;
	}

	@Override
	public final void onResponse(Request request, Object result) {
		QBDataResponse<Channel> channelResult = (QBDataResponse<Channel>) result;
		Channel channel = channelResult.getData();
		ArrayList<Publisher> publisher = channel.getItems();
		ContentValues params[] = new ContentValues[publisher.size()];
		Publisher publisherData = null;
		for (int i = 0; i < publisher.size(); i++) {
			publisherData = (Publisher) publisher.get(i);
			// Set before conversion, so each stored row carries subscribed = 1.
			publisherData.setSubscribed(1);
			params[i] = PublisherDao.getInstance()
					.toContentValues(publisherData);
		}
		// The delete comes after every value is built and before the insert, making the result a
		// full replacement; an empty item list gives a zero-length array and just clears the
		// subscribed publishers.
		PublisherDao.getInstance().deleteSubscribedPublishers();
		PublisherDao.getInstance().bulkInsertPublishers(params);
	}
}
