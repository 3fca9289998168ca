package com.galrarel.qianbao.im.logic.homepage;

public interface HomepageCallback2 {

    /**
     * Called only after a non-null product response has been stored.
     */
    void onComplete();

}
