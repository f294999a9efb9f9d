/*
 * Reads three colour bytes from a packet and, when applied, hands them to the colour attachment of
 * the session's holder.
 */
package app.game;

import java.nio.ByteBuffer;

final public class RgbAttachment extends PacketReader {
    public byte[] rgb;

    public RgbAttachment(CompressedSession compressedSession, ByteBuffer byteBuffer) {
        super(compressedSession, byteBuffer);
    }

    @Override
    public final void read() {
        // A new array is made on each read, and apply stores that array itself rather than copying
        // its bytes.
        this.rgb = new byte[3];
        this.rgb[0] = this.readByte();
        this.rgb[1] = this.readByte();
        this.rgb[2] = this.readByte();
    }

    @Override
    public final void apply() {
        GameSession2 session2 = this.getSession();
        byte[] rgb = this.rgb;
        AttachmentHolder holder;
        ColorAttachment attachment;
        // Ignored when there is no holder or attachment. The cast requires the session to be a
        // Controller4.
        if ((holder = ((Controller4)session2).session.holder) != null && (attachment = holder.attachment) != null) {
            attachment.rgb = rgb;
        }
    }
}
