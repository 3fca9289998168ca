package com.galrarel.qianbao.im.config;

import com.galrarel.qianbao.im.net.ServerUrl;

/**
 * Addresses used by the live module, on the app's API server (ServerUrl.SERVER).
 */
public class ServerUrls {

    /** Upload of a picture (multipart); answers the picture's address. */
    public static final String UPLOAD_IMAGE_URL = ServerUrl.SERVER + ServerUrl.V33 + "/live4Client/uploadImage";
}
