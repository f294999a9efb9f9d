/*
 * Reads one byte code from a packet and maps it to a SessionKind. Applying it stores the kind on
 * the session. read must run before apply, or apply stores null.
 */
package app.game;

import java.nio.ByteBuffer;

public final class KindReader extends PacketReader {
   public SessionKind kind;

   public KindReader(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   @Override
   public final void read() {
      byte rawKind = this.readByte();
      // Falls back to the default kind when no code matches.
      SessionKind value = SessionKind.DEFAULT;
      // Linear search in order, so if two kinds share a code, the first one listed wins.
      for (SessionKind candidate : SessionKind.VALUES) {
         if (candidate.code == rawKind) {
            value = candidate;
            break;
         }
      }

      this.kind = value;
   }

   @Override
   public final void apply() {
      if (this.kind == SessionKind.INACTIVE) {
         // An INACTIVE kind also stops the shared loader before the session is updated.
         GameContext2.loader.running = false;
      }

      this.getSession().currentKind = this.kind;
   }
}
