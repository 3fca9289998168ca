/*
 * Wraps the PacketItem array from a red packet list response. The field starts as null, so getData
 * returns null until setData is called.
 */
package com.galrarel.qianbao.im.model.near;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

/**
 * 备注：红包列表的数据返回Model ，此Model主要携带在数据节点data里面的数据数组；实体PacketItem
 */
public class PacketList extends QBDataModel {

    private ArrayList<PacketItem> data;

    public ArrayList<PacketItem> getData() {
        return data;
    }

    public void setData(ArrayList<PacketItem> data) {
        this.data = data;
    }

}
