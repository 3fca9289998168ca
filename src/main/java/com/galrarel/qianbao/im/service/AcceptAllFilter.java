/*
 * Volley request filter that matches every request, so RequestQueue.cancelAll with it cancels
 * everything queued.
 */
package com.galrarel.qianbao.im.service;

final class AcceptAllFilter implements com.android.volley.RequestQueue.RequestFilter {
    final IMPacketDispatcher owner;

    AcceptAllFilter(IMPacketDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final boolean apply(com.android.volley.Request<?> request) {
        return true;
    }
}
