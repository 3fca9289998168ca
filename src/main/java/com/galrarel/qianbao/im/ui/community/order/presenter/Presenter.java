/*
 * Annotation that names the BasePresenter subclass to create for a view.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

/**
 * 生成Presenter对象的注解
 */
public @interface Presenter {
    Class<? extends BasePresenter> value();
}
