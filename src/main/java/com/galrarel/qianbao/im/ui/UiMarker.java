/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.galrarel.qianbao.im.ui;

public abstract interface UiMarker
{
}
