package app.game;

import java.nio.ByteBuffer;

/**
 * A message to the login server. ClientSession writes the opcode byte, then writePayload.
 */
public abstract class Packet {

    public final int opcode;

    public Packet(int opcode) {
        this.opcode = opcode;
    }

    public abstract void writePayload(ByteBuffer buffer);
}
