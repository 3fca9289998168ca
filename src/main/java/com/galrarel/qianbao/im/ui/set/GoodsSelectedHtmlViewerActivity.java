package com.galrarel.qianbao.im.ui.set;

/**
 * 选购商品的网页（购物车等页面的基类）。
 */
public class GoodsSelectedHtmlViewerActivity extends HTMLViewerActivity {
}
