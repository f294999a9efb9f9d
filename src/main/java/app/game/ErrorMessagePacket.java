package app.game;

import java.nio.ByteBuffer;

public final class ErrorMessagePacket extends PacketReader {
   public ErrorCode errorCode;

   public ErrorMessagePacket(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   @Override
   public final void read() {
      byte code = this.readByte();
      ByteObjectMap codes;
      ErrorCode errorCode;
      // A code byte not in BY_CODE becomes UNKNOWN_ERROR.
      if ((codes = ErrorCode.BY_CODE).contains(code)) {
         errorCode = (ErrorCode)codes.get(code);
      } else {
         errorCode = ErrorCode.UNKNOWN_ERROR;
      }

      this.errorCode = errorCode;
   }

   @Override
   public final void apply() {
      GameSession2 session = this.getSession();
      ErrorCode errorCode = this.errorCode;
      Controller4 handler = (Controller4)session;
      // Assumes the session is a Controller4. The message is always shown; the listener is
      // called only when both HUD and listener exist.
      handler.showError(Strings2.format(errorCode.messageKey, "4"));
      HudManager hud;
      BrokerWindow listener;
      if ((hud = handler.session.hud) != null && (listener = hud.brokerWindow) != null) {
         listener.handleError(errorCode);
      }
   }
}
