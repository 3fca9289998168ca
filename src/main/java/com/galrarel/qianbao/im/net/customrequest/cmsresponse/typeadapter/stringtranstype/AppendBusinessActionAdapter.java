/*
 * Parses a value that may arrive as a string or as JSON, like its parent, and makes its private
 * Gson decode ActionElement values with BusinessActionElementAdapter. Subclasses register their
 * own adapters before calling up, so every level's adapters end up in one builder.
 */
package com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype;

import com.google.gson.GsonBuilder;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.BusinessActionElementAdapter;

/**
 * 匹配带有事件的类的解释
 * <ul>
 * <li>在{@link #initGson(com.google.gson.GsonBuilder)}中注册{@link com.galrarel.qianbao.im.model.action.ActionElement}对应的typeAdapter</li>
 * </ul>
 */
public class AppendBusinessActionAdapter<V> extends StringTransTypeAdapter<V> {
    public AppendBusinessActionAdapter(Class<V> mClass) {
        super(mClass);
    }

    /**
     * Runs from the base constructor while the Gson is being built, so it must not rely on
     * subclass fields.
     */
    @Override
    protected GsonBuilder initGson(GsonBuilder builder) {
        builder.registerTypeAdapter(ActionElement.class, new BusinessActionElementAdapter());
        return super.initGson(builder);
    }
}
