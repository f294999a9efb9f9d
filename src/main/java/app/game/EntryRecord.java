/*
 * Reads an optional language, an optional message type and an enabled flag from a packet, then
 * hands all three to the session's onChatMessage.
 */
package app.game;

import java.nio.ByteBuffer;

public final class EntryRecord extends PacketReader {
    public Language entryKey;
    public MessageType2 entryType;
    public boolean enabled;

    public EntryRecord(CompressedSession kc, ByteBuffer buffer) {
        super(kc, buffer);
        this.entryKey = null;
        this.entryType = null;
        this.enabled = true;
    }

    @Override
    public final void read() {
        // Each optional value has a presence byte in front of it. Any byte other than 1 leaves the
        // field null, and no value byte is consumed.
        if (readUByte() == 1) {
            this.entryKey = Language.fromId(readByte(), false);
        }
        if (readUByte() == 1) {
            this.entryType = (MessageType2) MessageType2.BY_CODE.getValue(readByte());
        }
        this.enabled = readUByte() == 1;
    }

    @Override
    public final void apply() {
        session().onChatMessage(entryKey, entryType, enabled, false);
    }
}
