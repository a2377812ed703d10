// Stand-in for Jitsi's JingleIQProvider: parses <jingle xmlns="urn:xmpp:jingle:1"> into an IQ with its action and sid.
package net.java.sip.communicator.impl.protocol.jabber.extensions.jingle;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class JingleIQProvider implements IQProvider {
    public static class JingleIQ extends IQ {
        public final String action;
        public final String sid;

        JingleIQ(String action, String sid) {
            this.action = action;
            this.sid = sid;
        }

        @Override
        public String getChildElementXML() {
            return "<jingle xmlns=\"urn:xmpp:jingle:1\" action=\"" + action + "\" sid=\"" + sid + "\"/>";
        }
    }

    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        JingleIQ iq = new JingleIQ(parser.getAttributeValue("", "action"), parser.getAttributeValue("", "sid"));
        // 跳过子元素，停在 </jingle>
        int depth = parser.getDepth();
        // Child elements such as content and reason are skipped and lost here, whereas Jitsi's
        // provider parses them into the IQ.
        while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() != depth) {
        }
        return iq;
    }
}
