/*
 * Declares the HomepageHelper class, which has no members at all.
 */
package com.galrarel.qianbao.im.logic.homepage;

public final class HomepageHelper {
}
