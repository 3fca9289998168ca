package com.galrarel.qianbao.im.config;

/**
 * Folders of cached files.
 */
public class CacheDirConfig {

    /** Downloaded pictures kept by URL (ImageCache's disk type 1). */
    public static final String IMAGE_CACHE_DIR = AppConfig.qianbaoDir;
}
