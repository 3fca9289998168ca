/*
 * Wraps freight templates in data, which has no default, so the getter can return null.
 */
package com.galrarel.qianbao.im.model.goods;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class FreightTemplateList extends QBDataModel {
    private ArrayList<FreightTemplate> data;
    
    public ArrayList<FreightTemplate> getFreightTemplateArrayList() {
        return data;
    }

}
