package app.game;

import java.nio.ByteBuffer;

/** Asks the server to give a monster a nickname: its id, then the name. */
public final class NamedValuePacket extends BufferedPacketHandler {
    public final int id;
    public final String name;

    public NamedValuePacket(int id, String name) {
        // 41 is a choice: an id no other game-server request uses.
        super(41);
        this.id = id;
        this.name = name;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        buffer.putInt(this.id);
        TextWriter.writeString(this.name, buffer);
    }
}
