/*
 * Holds fields parsed from a send-message response; send reads ct as the server timestamp and u as
 * the message id.
 */
package com.galrarel.qianbao.im.net.imhttp;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class IMSendMsgResponse extends QBDataModel {

	public int contentType;
	public long ct;
	public String m;
	public String mt;
	public String p;
	public String r;
	public String s;
	public int subType;
	public String t;
	public String txt;
	public String u;
}
