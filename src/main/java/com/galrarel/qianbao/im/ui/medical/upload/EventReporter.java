/*
 * Sends a native click event through QBEvent with fixed category arguments and the given event
 * name.
 */
package com.galrarel.qianbao.im.ui.medical.upload;

import com.galrarel.qianbao.im.utils.QBEvent;

/**
 * 埋点上报类
 */
public final class EventReporter {

	public static void reportClick(String event) {
		QBEvent.send411ClickEvent(6, "钱宝医生", 0, 0, event, "native");
	}
}
