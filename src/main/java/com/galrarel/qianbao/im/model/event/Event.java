/*
 * Empty base type that event classes extend; it adds no fields or behavior.
 */
package com.galrarel.qianbao.im.model.event;

public class Event {
}
