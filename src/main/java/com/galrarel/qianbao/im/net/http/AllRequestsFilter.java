/*
 * Volley request filter whose apply accepts any request, so passing it to RequestQueue.cancelAll
 * cancels everything queued.
 */
package com.galrarel.qianbao.im.net.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class AllRequestsFilter implements RequestQueue.RequestFilter{
	
	final QBaoJsonRequest request;
	
	AllRequestsFilter(QBaoJsonRequest request){
		this.request = request;
	}
	
	// Matches every request.
	@Override
	public boolean apply(Request<?> request) {
		return true;
	}

}
