/*
 * Enum with two constants, HEADER (ordinal 0) then FOOTER (ordinal 1).
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

/**
 * 商品列表底部及顶部分类
 */
public enum GoodsHeaderFooter {
    HEADER, FOOTER
}
