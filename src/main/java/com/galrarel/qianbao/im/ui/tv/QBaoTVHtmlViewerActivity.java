package com.galrarel.qianbao.im.ui.tv;

import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

/**
 * 直播（钱宝TV）网页：直播域名的地址由UrlRouter转到这里打开。
 */
public class QBaoTVHtmlViewerActivity extends HTMLViewerActivity {
}
