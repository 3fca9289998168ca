/*
 * Sends a click event through QBEvent with fixed identifying values, passing the caller's jump
 * type and content through unchanged.
 */
package com.galrarel.qianbao.im.ui.cooya;

import com.galrarel.qianbao.im.utils.QBEvent;

public final class CooyaEvents
{

    public static void sendClickEvent(String jump_type, String content)
    {
        QBEvent.send411ClickEvent(5, "酷雅生活服务", 0,
                                  0, jump_type, content);
    }


}
