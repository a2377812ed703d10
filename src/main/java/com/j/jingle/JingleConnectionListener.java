/*
 * Empty callback for Smack's connection-creation notification; it keeps no per-connection state,
 * so creating a connection in any order needs nothing from this class.
 */
package com.j.jingle;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionCreationListener;

/**
 * Called for each new XMPP connection. The Jingle IQ provider is registered once for all
 * connections, so a new connection needs nothing more.
 */
class JingleConnectionListener implements ConnectionCreationListener {

    @Override
    public void connectionCreated(Connection connection) {
    }
}
