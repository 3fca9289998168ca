/*
 * Notified by the goods recommendation success listener after a non-null response has been stored.
 */
package com.galrarel.qianbao.im.logic.homepage;

public interface ProductsLoadedCallback {

    void onComplete();

}
