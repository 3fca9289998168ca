/*
 * Creates and then caches a single presenter for a view. It reads the first type argument of the
 * view class's generic superclass and builds that class with its no-argument constructor.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.galrarel.qianbao.im.ui.community.order.view.BaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Presenter生成器
 */
public final class PresenterFactory<P extends BasePresenter> {

    private P presenter;

    public final <View extends BaseView> P createPresenter(View view) {
        // Later calls return the cached presenter whatever view is passed, so the first view stays
        // bound.
        if (presenter != null) {
            return presenter;
        }

        Type type = view.getClass().getGenericSuperclass();
        // The view's direct superclass must be parameterized with the presenter class first;
        // otherwise this cast throws ClassCastException.
        Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
        Class<P> presenterClass = (Class<P>) arguments[0];
        try {
            presenter = presenterClass.newInstance();
            presenter.setView(view);
            return presenter;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
