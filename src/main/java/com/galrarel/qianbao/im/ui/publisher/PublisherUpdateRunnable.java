/*
 * Drives the publisher detail screen from a publisher handed in by the detail callback. A non-null
 * publisher is shown at once and a null one gets the waiting dialog instead; both paths then
 * reload the details.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.galrarel.qianbao.im.model.publisher.Publisher;

final class PublisherUpdateRunnable implements Runnable {

final PublisherDetailActivity.DetailCallback owner;
final Publisher publisher;

PublisherUpdateRunnable(PublisherDetailActivity.DetailCallback callback, Publisher publisher) {
	super();
	this.owner = callback;
	this.publisher = publisher;
}

public void run() {
    if (publisher != null) {
    	owner.activity.showPublisher(this.publisher);
    	owner.activity.loadPublisherDetail();
    } else {
    	owner.activity.showWaitingDialog();
    	owner.activity.loadPublisherDetail();
    }
  }
}
