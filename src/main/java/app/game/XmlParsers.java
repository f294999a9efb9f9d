package app.game;

import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

/**
 * Makes the pull parsers the documents are read with.
 */
public final class XmlParsers {
    private XmlParsers() {
    }

    public static XmlPullParser newParser() {
        return new MXParser();
    }
}
