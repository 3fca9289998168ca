package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.ui.subscribe.view.ServiceSubscribeView;

/**
 * Subscribes a service from its rules page.
 */
public class ServiceSubscribePresenter extends BasePresenter<ServiceSubscribeView> {

}
