package com.galrarel.qianbao.im.model.discovery;

/**
 * listview填充标记
 */
public class ItemEmpty {

}
