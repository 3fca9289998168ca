package com.galrarel.qianbao.im.ui.subscribe.listener;

import com.galrarel.qianbao.im.model.subscriber.ServiceinfoBean;

/**
 * 订阅号相关操作的回调接口
 */
public interface SubscribeActionListener {

	/**订阅服务，根据serviceId*/
	void subsriber(String serviceId);
	
	/**退订服务*/
	void unsubscriber(ServiceinfoBean service);
	
	/**升级服务*/
	void upgrade(ServiceinfoBean service);
}
