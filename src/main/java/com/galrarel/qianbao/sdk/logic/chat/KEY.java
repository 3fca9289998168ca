/*
 * JSON field names used in packet bodies; each getTag returns the same text as the constant's
 * name.
 */
package com.galrarel.qianbao.sdk.logic.chat;


public enum KEY {
	I("I"),
	V("V"),
	CT("CT"),
	T("T"),
	U("U"),
	S("S"),
	R("R"),
	PT("PT"),
	P("P"),
	M("M"),
	MT("MT"),
	ST("ST"),
	EC("EC"),
	EM("EM"),
	AT("AT"),
	AP("AP"),
	QL("QL");
	private String value;
	private KEY(String v) {
		this.value = v;
	}

	public final String getTag() {
		return value;
	}
}
