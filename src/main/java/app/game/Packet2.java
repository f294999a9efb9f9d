/*
 * Pairs a packet id with its payload and renders both as text.
 */
package app.game;

public final class Packet2 {
   public final int packetId;
   public final PacketPayload payload;

   public Packet2(int packetId, PacketPayload payload) {
      this.packetId = packetId;
      this.payload = payload;
   }

   @Override
   public final String toString() {
      // The result is "Pkt:", then the opcode's name, then the payload's text, with no separators.
      return TextBuilder.of("Pkt:").append(OpcodeNames.opcodeName(this.packetId)).append(this.payload.toString()).toString();
   }
}
