package app.game;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * {@link URLConnection} that serves an already loaded file instead of opening a connection.
 * Only {@code .xml} paths can be read as a stream.
 */
public final class XmlUrlConnection extends URLConnection {
    public final FilePath xmlContent;
    public final String resourcePath;

    public XmlUrlConnection(URL resourceUrl, FilePath xmlContent, String resourcePath) {
        super(resourceUrl);
        this.xmlContent = xmlContent;
        this.resourcePath = resourcePath;
    }

    /**
     * Returns the loaded file; connect does nothing because there is no connection to open.
     */
    @Override
    public Object getContent() {
        return xmlContent;
    }

    @Override
    public Object getContent(Class[] classes) throws IOException {
        // Typed content is never supported; this always throws.
        throw new IOException();
    }

    @Override
    public void connect() {
    }

    @Override
    public InputStream getInputStream() {
        // Any path not ending in .xml is logged and yields null instead of a stream, so callers
        // must check for null.
        if (!resourcePath.endsWith(".xml")) {
            GameContext2.loader.error("XmlUrlConnection", TextBuilders.newBuilder("Unable to load ").append(resourcePath).toString());
            return null;
        } else {
            return xmlContent.read(1024);
        }
    }
}
