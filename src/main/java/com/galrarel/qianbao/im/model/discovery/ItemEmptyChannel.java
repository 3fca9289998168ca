/*
 * Empty marker type with no state; only its class carries meaning.
 */
package com.galrarel.qianbao.im.model.discovery;

public class ItemEmptyChannel {

}
