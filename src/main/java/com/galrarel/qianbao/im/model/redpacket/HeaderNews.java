package com.galrarel.qianbao.im.model.redpacket;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class HeaderNews implements Serializable {


}
