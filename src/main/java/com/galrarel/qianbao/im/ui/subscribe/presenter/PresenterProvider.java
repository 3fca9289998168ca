package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.ui.subscribe.view.BaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes the presenter a screen names as the type argument of its subscribe base class (for
 * example BaseSubscribeActivity&lt;HallPresenter&gt;) the first time it is asked for, and attaches
 * the screen to it.
 */
public class PresenterProvider<P extends BasePresenter> {

    private P presenter;

    @SuppressWarnings("unchecked")
    public P getPresenter(BaseView view) {
        if (presenter == null) {
            Class<?> presenterClass = findPresenterClass(view.getClass());
            try {
                presenter = (P) presenterClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + presenterClass, e);
            }
            presenter.attachView(view);
        }
        return presenter;
    }

    private static Class<?> findPresenterClass(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        return BasePresenter.class;
    }
}
