/*
 * Mutable record of a packet's bounds, length, code, raw bytes, payload and flags.
 */
package app.game;

public final class PacketEntry {
   public int start;
   public int end;
   public int length;
   public short code;
   public byte[] data;
   public SampleFormat payload;
   public short flags;
}
