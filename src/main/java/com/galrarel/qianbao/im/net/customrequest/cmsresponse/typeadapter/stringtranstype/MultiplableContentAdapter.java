/*
 * Parses a MultiplableFloorBean from a value that may be a string or JSON. Picture and product
 * content fields are each decoded by their own string-tolerant adapter.
 */
package com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype;

import com.google.gson.GsonBuilder;
import com.galrarel.qianbao.im.model.homepage.nodebean.MultiplableFloorBean;
import com.galrarel.qianbao.im.model.homepage.nodebean.PicElement;
import com.galrarel.qianbao.im.model.homepage.nodebean.ProductElement;

/**
 * 适配 {@link MultiplableFloorBean}
 */
public class MultiplableContentAdapter extends ExtensibleFloorAdapter<MultiplableFloorBean>{

    public MultiplableContentAdapter() {
        super(MultiplableFloorBean.class);
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder builder) {
        //内容
        builder.registerTypeAdapter(PicElement.Content.class, new AppendBusinessActionAdapter<>(PicElement.Content.class));
        // Like the picture content adapter above, this one builds its own Gson with the
        // ActionElement adapter, so actions nested inside content are decoded the same way as
        // actions on the floor.
        builder.registerTypeAdapter(ProductElement.Content.class, new AppendBusinessActionAdapter<>(ProductElement.Content.class));
        return super.initGson(builder);
    }
}
