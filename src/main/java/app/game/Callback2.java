package app.game;

/** One decoding stage that StreamProcessor runs for a frame. */
public interface Callback2 {
   void onEvent();
}
