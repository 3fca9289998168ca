/*
 * Implements the SDK connection callbacks for a QianBaoService; each callback (close, close on
 * error, reconnect countdown, reconnect success and reconnect failure) has an empty body, so no
 * connection event changes any service state.
 */
package com.galrarel.qianbao.im.service;

import com.galrarel.qianbao.sdk.connection.ConnectionListener;

final class ConnectionListenerAdapter implements ConnectionListener {

    final QianBaoService service;

    ConnectionListenerAdapter(QianBaoService service) {
        this.service = service;
    }

    @Override
    public final void connectionClosed() {

    }

    @Override
    public final void connectionClosedOnError(Exception e) {

    }

    @Override
    public final void reconnectingIn(int seconds) {

    }

    @Override
    public final void reconnectionSuccessful() {

    }

    @Override
    public final void reconnectionFailed(Exception e) {

    }
}
