/*
 * Reads a one-byte job state code, then applies it to the session's trade slot and HUD. Ordinals 1
 * and 2 clear the trade slot and post a window opener and a chat refresh. Ordinals 3 and 4 set the
 * ready or confirmed flag for the opposite side and refresh the tab panel.
 */
package app.game;

import java.nio.ByteBuffer;

public final class StateCommandReader extends PacketReader {
   public JobState state;

   public StateCommandReader(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   @Override
   public final void read() {
      byte code = this.readByte();
      this.state = (JobState)JobState.lookup.get(code);
   }

   @Override
   public final void apply() {
      GameSession2 session = this.getSession();
      JobState state = this.state;
      // apply assumes the session is a Controller4; any other session type throws
      // ClassCastException here.
      Controller4 handler = (Controller4)session;
      switch(state.ordinal()) {
      case 1:
      case 2:
         handler.tradeSlot = null;
         break;
      case 3: {
         PlayerSlot slot = handler.tradeSlot;
         // getOpposite gives the index of the other party; that index is used for both the ready
         // and the confirmed arrays.
         byte side = slot.getOpposite();
         slot.ready[side] = true;
         break;
      }
      case 4: {
         PlayerSlot slot = handler.tradeSlot;
         byte side = slot.getOpposite();
         slot.confirmed[side] = true;
         break;
      }
      default:
         break;
      }

      switch(state.ordinal()) {
      // Ordinal 2 shows its message and then falls through into the ordinal 1 path. The COMPLETE
      // check can add a second message only when COMPLETE is one of these two ordinals.
      case 2:
         handler.showError(Strings2.get(1969));
         // falls through
      case 1:
         if (state == JobState.COMPLETE) {
            handler.showError(Strings2.get(1968));
         }

         GameContext2.loader.post(new WindowOpener(handler.session.hud, (PlayerSlot)null));
         GameContext2.loader.post(new HotkeyChatRefreshTask(handler.session.hud));
         break;
      case 3:
      case 4:
         handler.session.hud.tabPanel.refresh();
         break;
      default:
         break;
      }
   }
}
