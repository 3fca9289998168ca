/*
 * Adds no members, so all its behaviour comes unchanged from HTMLViewerActivity.
 */
package com.galrarel.qianbao.im.ui.baogou;

import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

public class BaoGouHtmlActivty extends HTMLViewerActivity {
}
