/*
 * Adds nothing to BaseHtmlActivity, so all behaviour comes from that parent.
 */
package com.galrarel.qianbao.im.ui.task;

import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

public class BaseTaskHtmlActivity extends BaseHtmlActivity {
}
