/*
 * Parses a TabMultiplableFloorBean from a value that may be a string or JSON. Its Gson gets
 * string-tolerant adapters for ad, product and subject content, plus a factory that reads
 * ActionElement in encrypted form. The floor version and business action adapters are then added
 * by its parents.
 */
package com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype;

import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeAdContentInfo;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeProductContentInfo;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeSubjectContentInfo;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.TabMultiplableFloorBean;
import com.galrarel.qianbao.im.model.homepage.nodebean.EncapsulatedFloorVersion;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.EncapsulatedFloorVersionAdapter;

/**
 * 适配包含事件的Tab中内容
 */
public class TabMultiplableContentAdapter extends ExtensibleFloorAdapter<TabMultiplableFloorBean> {

    public TabMultiplableContentAdapter() {
        super(TabMultiplableFloorBean.class);
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder builder) {
        //楼层版本
        builder.registerTypeAdapter(EncapsulatedFloorVersion.class, new EncapsulatedFloorVersionAdapter());
        //内容
        builder.registerTypeAdapter(HomeAdContentInfo.Content.class, new StringTransTypeAdapter<>(HomeAdContentInfo.Content.class));
        // These three content adapters use only the base class, so their own Gson instances get no
        // ActionElement adapter.
        builder.registerTypeAdapter(HomeProductContentInfo.Content.class, new StringTransTypeAdapter<>(HomeProductContentInfo.Content.class));
        builder.registerTypeAdapter(HomeSubjectContentInfo.Content.class, new StringTransTypeAdapter<>(HomeSubjectContentInfo.Content.class));
        //事件
        appendActionElement(builder);
        return super.initGson(builder);
    }

    /**
     * Public and static so that another builder can take the same registration, and it returns the
     * given builder for chaining. The factory matches only the exact type ActionElement, not its
     * subclasses, and every ActionElement that this Gson reads goes through the one adapter
     * instance created here.
     */
    public static GsonBuilder appendActionElement(GsonBuilder builder) {
       builder.registerTypeAdapterFactory(TypeAdapters.newFactory(new TypeToken<ActionElement>() {
        }, new EncryptedActionElementTypeAdapter()));
        return builder;
    }
}
