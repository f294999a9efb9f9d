/*
 * Serialises the login request into the given buffer: credentials, client identity, option bits,
 * the loaded game images, message entries and display data. Everything comes from the session and
 * static client state. The write order is the wire layout, so moving or resizing a field changes
 * the packet.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.Locale;

public final class LoginPacketWriter extends BufferedPacketHandler {
    public LoginPacketWriter() {
        super(1);
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {


        // A positive tokenId selects marker 1 with tokenId and tokenData; otherwise marker 0 is
        // followed by worldId and serverKey. Each byte array is preceded by its length in one
        // byte.
        if (session.parentGroup.tokenId > 0) {
            buffer.put((byte) 1);
            buffer.putInt(session.parentGroup.tokenId);
            buffer.put((byte) session.parentGroup.tokenData.length);
            buffer.put(session.parentGroup.tokenData);
        } else {
            buffer.put((byte) 0);
            buffer.putInt(session.parentGroup.worldId);
            buffer.put((byte) session.parentGroup.serverKey.length);
            buffer.put(session.parentGroup.serverKey);
        }

        // local address of the connection, or none once the socket is gone
        buffer.put(StringUtil4.addressBytes(session.channel.socket() == null || session.channel.socket().isClosed() ? null : session.channel.socket().getLocalAddress()));

        buffer.putInt(20652);
        buffer.putInt(ClientVersion.number);
        buffer.put(Language.of(KeyBindings.languageCode).code);
        buffer.putShort(session.parentGroup.osId);
        buffer.putShort(KeyBindings.buildNumber);

        // each enabled option index sets one bit
        byte options = 0;
        byte[] enabled = Game2.cartridges.enabledOptions;
        if (enabled != null && enabled.length >= 1) {
            for (byte bit : enabled) {
                // For example, enabled {0, 3} gives 1 + 8 = 9; the compound assignment narrows to
                // a byte, so only indices 0 to 7 can show up in it.
                options |= 1 << bit;
            }
        }
        buffer.put(options);

        // The count, 0 to 4, is the number of non-null images and must match the entries written
        // below in the same order.
        int romCount = 0;
        if (Game2.cartridges.primaryRom != null) {
            romCount = 1;
        }
        if (Game2.cartridges.secondaryRom != null) {
            romCount++;
        }
        if (Game2.cartridges.world != null) {
            romCount++;
        }
        if (Game2.cartridges.secondDsRom != null) {
            romCount++;
        }
        buffer.put((byte) romCount);
        if (Game2.cartridges.primaryRom != null) {
            // Game codes are upper-cased with Locale.ENGLISH so the result does not depend on the
            // default locale; the trailing byte is 0 for the two ROM entries and 1 for the world
            // and secondDsRom entries.
            TextWriter.writeString(Game2.cartridges.primaryRom.gameCode.toUpperCase(Locale.ENGLISH), buffer);
            buffer.put(Game2.cartridges.primaryRom.version);
            buffer.put((byte) 0);
        }
        if (Game2.cartridges.secondaryRom != null) {
            TextWriter.writeString(Game2.cartridges.secondaryRom.gameCode.toUpperCase(Locale.ENGLISH), buffer);
            buffer.put(Game2.cartridges.secondaryRom.version);
            buffer.put((byte) 0);
        }
        if (Game2.cartridges.world != null) {
            TextWriter.writeString(Game2.cartridges.world.header.code.toUpperCase(Locale.ENGLISH), buffer);
            buffer.put(Game2.cartridges.world.header.version);
            buffer.put((byte) 1);
        }
        if (Game2.cartridges.secondDsRom != null) {
            TextWriter.writeString(Game2.cartridges.secondDsRom.header.code.toUpperCase(Locale.ENGLISH), buffer);
            buffer.put(Game2.cartridges.secondDsRom.header.version);
            buffer.put((byte) 1);
        }

        buffer.put((byte) Game2.clientInfo.messages.size);

        byte[] results = new byte[Game2.clientInfo.messages.size];
        byte[] keys = Game2.clientInfo.messages.values;
        int index = 0;

        // Walks the key array from its last index down and keeps each key whose buffer entry is 1,
        // filling results from index 0; results is sized by messages.size.
        byte[] bits = Game2.clientInfo.messages.buffer;
        for (int i = keys.length; i-- > 0; ) {
            if (bits[i] == 1) {
                results[index++] = keys[i];
            }
        }

        // Each kept key goes out as one byte followed by its string value.
        for (int i = 0; i < results.length; ++i) {
            buffer.put(results[i]);
            TextWriter.writeString((String) Game2.clientInfo.messages.getValue(results[i]), buffer);
        }

        buffer.put(Platform2.current.code);
        buffer.put(DeviceInfo.screenHeight);
        buffer.put(DeviceInfo.screenWidth);
    }
}
