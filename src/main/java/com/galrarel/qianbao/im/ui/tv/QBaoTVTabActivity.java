package com.galrarel.qianbao.im.ui.tv;

import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

/**
 * 直播（钱宝TV）页：打开intent里的"url"（直播通知点进来）。
 */
public class QBaoTVTabActivity extends HTMLViewerActivity {
}
