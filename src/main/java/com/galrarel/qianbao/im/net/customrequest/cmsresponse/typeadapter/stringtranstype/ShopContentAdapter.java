/*
 * Parses a ShopRecommandFloorBean from a value that may be a string or JSON. Shop content is
 * decoded by its own string-tolerant adapter, which also handles ActionElement.
 */
package com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype;

import com.google.gson.GsonBuilder;
import com.galrarel.qianbao.im.model.homepage.nodebean.ShopElement;
import com.galrarel.qianbao.im.model.homepage.nodebean.ShopRecommandFloorBean;

/**
 * 适配该楼层对应的内容
 */
public class ShopContentAdapter extends ExtensibleFloorAdapter<ShopRecommandFloorBean>{

    public ShopContentAdapter() {
        super(ShopRecommandFloorBean.class);
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder builder) {
        //内容
        builder.registerTypeAdapter(ShopElement.Content.class, new AppendBusinessActionAdapter<>(ShopElement.Content.class));
        // Calls up after its own registration so that the floor version and action adapters are
        // added as well.
        return super.initGson(builder);
    }
}
