/*
 * Final class with no members, so it carries no state or behavior.
 */
package com.galrarel.qianbao.im.logic.homepage;

public final class HomepageLogicHolder {
}
