package app.game;

/** A GameContext that hands itself to a flush routine (SessionFlushTask). */
public class SessionContext extends GameContext {
   public FlushHandler flushHandler;

   public interface FlushHandler {
      void flush(GameContext session);
   }
}
