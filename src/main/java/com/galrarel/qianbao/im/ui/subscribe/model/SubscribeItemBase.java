package com.galrarel.qianbao.im.ui.subscribe.model;

/**
 * 订阅记录项基类
 */
public class SubscribeItemBase {
}
