/*
 * Adds an EncapsulatedFloorVersionAdapter for floor version fields on top of the inherited
 * ActionElement handling. Content adapters that extend this class get both registrations in one
 * Gson.
 */
package com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype;

import com.google.gson.GsonBuilder;
import com.galrarel.qianbao.im.model.homepage.nodebean.EncapsulatedFloorVersion;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.EncapsulatedFloorVersionAdapter;

/**
 * 适配含有事件的个性楼层 <BR/>
 * 在{@link #initGson(GsonBuilder)}中注册楼层版本对应的typeAdapter <BR/>
 */
public class ExtensibleFloorAdapter<V> extends AppendBusinessActionAdapter<V> {

    public ExtensibleFloorAdapter(Class<V> mClass) {
        super(mClass);
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder builder) {
        //楼层版本
        builder.registerTypeAdapter(EncapsulatedFloorVersion.class, new EncapsulatedFloorVersionAdapter());
        // Calling up last lets the parent add its ActionElement adapter to this same builder.
        return super.initGson(builder);
    }
}
