/*
 * Pairs the QBDataModel base with a single PrograminfoBean column in data.
 */
package com.galrarel.qianbao.im.model.subscriber;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * 栏目详情返回结果
 */
public class ColumnResponse extends QBDataModel{
    public PrograminfoBean data;
}
