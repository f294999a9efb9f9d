package app.game;

import java.nio.ByteBuffer;

/**
 * An outgoing message that writes a name and then a path as two strings.
 */
public final class NamedPathMessage extends BufferedPacketHandler {

    public NamedPathMessage(String name, String path) {
        // 96 is passed to the buffered handler's constructor.
        super(96);
        this.name = name;
        this.path = path;
    }

    @Override
    public final void decode(CompressedSession context, ByteBuffer data) {
        // The order is fixed; the receiving side reads the name first, then the path.
        TextWriter.writeString(name, data);
        TextWriter.writeString(path, data);
    }

    public String name;
    public String path;
}
