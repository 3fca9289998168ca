// Stand-in for xUtils view injection (com.lidroid.xutils; not served by any registry): the called members, by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Sets @ViewInject fields and wires @OnClick / @OnItemClick methods of an object to the views of a window or view. */
public class ViewUtils {

    private interface Finder {
        View find(int id);
    }

    public static void inject(final Activity activity) {
        inject(activity, new Finder() {
            @Override public View find(int id) { return activity.findViewById(id); }
        });
    }

    public static void inject(final View view) {
        inject(view, new Finder() {
            @Override public View find(int id) { return view.findViewById(id); }
        });
    }

    public static void inject(Object handler, final View view) {
        inject(handler, new Finder() {
            @Override public View find(int id) { return view.findViewById(id); }
        });
    }

    public static void inject(Object handler, final Activity activity) {
        inject(handler, new Finder() {
            @Override public View find(int id) { return activity.findViewById(id); }
        });
    }

    private static View find(Finder finder, int id, int parentId) {
        if (parentId != 0) {
            View parent = finder.find(parentId);
            return parent == null ? null : parent.findViewById(id);
        }
        return finder.find(id);
    }

    private static void inject(final Object handler, Finder finder) {
        for (Class<?> c = handler.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) continue;
                View v = find(finder, inject.value(), inject.parentId());
                if (v == null) continue;
                try {
                    field.setAccessible(true);
                    field.set(handler, v);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    throw new RuntimeException("Cannot inject " + field, e);
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick != null) {
                    method.setAccessible(true);
                    int[] parents = onClick.parentId();
                    int[] ids = onClick.value();
                    for (int i = 0; i < ids.length; i++) {
                        View v = find(finder, ids[i], i < parents.length ? parents[i] : 0);
                        if (v == null) continue;
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View clicked) { call(method, handler, clicked); }
                        });
                    }
                }
                OnItemClick onItemClick = method.getAnnotation(OnItemClick.class);
                if (onItemClick != null) {
                    method.setAccessible(true);
                    int[] parents = onItemClick.parentId();
                    int[] ids = onItemClick.value();
                    for (int i = 0; i < ids.length; i++) {
                        AdapterView<?> list = adapterView(find(finder, ids[i], i < parents.length ? parents[i] : 0));
                        if (list == null) continue;
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                call(method, handler, parent, view, position, id);
                            }
                        });
                    }
                }
            }
        }
    }

    /** The list itself, or the list a wrapper view (e.g. pull-to-refresh) holds. */
    private static AdapterView<?> adapterView(View v) {
        if (v instanceof AdapterView) return (AdapterView<?>) v;
        if (v == null) return null;
        try {
            Object inner = v.getClass().getMethod("getRefreshableView").invoke(v);
            return inner instanceof AdapterView ? (AdapterView<?>) inner : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static void call(Method method, Object handler, Object... args) {
        try {
            if (method.getParameterTypes().length == 0) method.invoke(handler);
            else method.invoke(handler, java.util.Arrays.copyOf(args, method.getParameterTypes().length));
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
