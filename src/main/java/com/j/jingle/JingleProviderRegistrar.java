package com.j.jingle;

import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleIQProvider;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.provider.ProviderManager;

public class JingleProviderRegistrar {
    private static boolean registered = false;

    /**
     * Synchronized together with the flag, so concurrent callers add the Jingle IQ provider and
     * the connection listener only once per loaded class.
     */
    public static final synchronized void registerJingleProviders() {
        if (!registered) {
            registered = true;
            ProviderManager providerManager = ProviderManager.getInstance();
            providerManager.addIQProvider("jingle", "urn:xmpp:jingle:1", new JingleIQProvider());

            Connection
                    .addConnectionCreationListener(new JingleConnectionListener());
        }
    }
}
