/*
 * Event subtype with no fields for theme downloads; its type alone identifies it.
 */
package com.galrarel.qianbao.im.model.event;

public class DownLoadThemeEvent extends Event {
}
