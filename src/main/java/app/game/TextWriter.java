package app.game;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Base of the outgoing messages; the connection writes the opcode byte, then the message body.
 * Also holds the wire form of a string that every writer uses.
 */
public abstract class TextWriter {

    public int opcode;

    public TextWriter(int opcode) {
        this.opcode = opcode;
    }

    public TextWriter() {
    }

    /**
     * Writes the text's UTF-8 length as an unsigned 16-bit value in the buffer's byte order, then
     * the UTF-8 bytes. ObjectReader.readString reads it back.
     */
    public static void writeString(String text, ByteBuffer buffer) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buffer.putShort((short) bytes.length);
        buffer.put(bytes);
    }

    public static void putString(String text, ByteBuffer buffer) { writeString(text, buffer); }

    public static void write(String text, ByteBuffer buffer) { writeString(text, buffer); }
}
