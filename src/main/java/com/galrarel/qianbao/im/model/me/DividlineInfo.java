/*
 * Empty type with no fields or methods.
 */
package com.galrarel.qianbao.im.model.me;

public class DividlineInfo {
}
