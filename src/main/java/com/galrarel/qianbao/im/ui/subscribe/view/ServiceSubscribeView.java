package com.galrarel.qianbao.im.ui.subscribe.view;

/**
 * The rules page of a service, from which it is subscribed.
 */
public interface ServiceSubscribeView extends BaseView {

}
