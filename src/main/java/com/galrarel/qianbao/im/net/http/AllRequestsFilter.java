package com.galrarel.qianbao.im.net.http;

import com.android.volley.q;
import com.android.volley.s;

/**
 * Used to cancel the whole queue when the session expires; the stored request is not consulted.
 */
class AllRequestsFilter implements s.a_2{
	
	final QBaoJsonRequest request;
	
	AllRequestsFilter(QBaoJsonRequest request){
		this.request = request;
	}
	
	// Matches every request.
	@Override
	public boolean apply(q<?> request) {
		return true;
	}

}
