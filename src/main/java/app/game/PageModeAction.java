/*
 * Packet carrying one unsigned byte as an ItemSource. apply makes that source the session's
 * current window type, creating an empty registry for it on first use.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PageModeAction extends PacketReader {
   public ItemSource mode;

   public PageModeAction(CompressedSession sequence, ByteBuffer source) {
      super(sequence, source);
   }

   @Override
   public final void read() {
      this.mode = ItemSource.fromId(this.readUnsignedByte());
   }

   @Override
   public final void apply() {
      GameSession2 coord = Game2.session;
      ItemSource mode = this.mode;
      // An existing registry is kept, so repeating a mode does not clear its window.
      if (coord.windows[mode.index] == null) {
         coord.windows[mode.index] = new ObjectRegistry(ObjectRegistry.EMPTY);
      }

      coord.currentWindowType = mode;
   }
}
