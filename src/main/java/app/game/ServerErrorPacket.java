/*
 * Reads a server error message, made of a code byte and a byte array that is decoded, gunzipped
 * and read as UTF-8 text. apply then copies both to the session's handler, but only while the
 * handler is in state 6, and moves it to state 8.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class ServerErrorPacket extends ScheduledPacket {
    public byte code;
    public String errorText = "ERROR";

    public ServerErrorPacket(final ClientSession channel, final ByteBuffer buffer) {
        super(buffer, channel, 20);
    }


    @Override
    public final void read() {
        // Any failure while reading or unpacking the text sets code to -1. errorText is assigned
        // only on success, so it keeps "ERROR".
        code = readByte();
        try {
            final byte[] arr = readByteArray();

            final byte[] ungzipped = GzipUtil.gunzip(decodePayload(arr));
            errorText = new String(ungzipped, StandardCharsets.UTF_8);
        } catch(final Exception e) {
            code = -1;
        }

    }


    /**
     * Has effect only in state 6. The terms' version and text are stored before state becomes 8.
     */
    @Override
    public final void apply() {
        var handler = ((ClientSession)session).handler;
        final byte errorCode = code;
        final String errorText = this.errorText;
        if(handler.state != 6) {
            return;
        }
        // The code and text are stored before state changes, so code that waits for state 8 sees
        // both already set.
        handler.tosLevel = errorCode;
        handler.errorMessage = errorText;
        handler.state = 8;
    }

}
