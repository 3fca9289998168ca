/*
 * Generic base for floor responses: a QBDataModel whose data field holds one floor bean of type T.
 */
package com.galrarel.qianbao.im.net.customrequest.cmsresponse;

import com.galrarel.qianbao.im.model.homepage.nodebean.AbstractExtensibleFloorBean;
import com.galrarel.qianbao.im.net.http.QBDataModel;

public abstract class ExtensibleFloorResponse<T extends AbstractExtensibleFloorBean> extends QBDataModel {

    private T data;

    public T getData() {
        return data;
    }
}
