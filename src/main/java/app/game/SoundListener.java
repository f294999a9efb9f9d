/*
 * Accept stops Game2.soundPlayer, then plays the fixed pair (2, 1747); cancel does nothing.
 */
package app.game;

public final class SoundListener implements PanelListener {
   @Override
   public void onAccept() {
      Game2.soundPlayer.stop();
      Game2.soundPlayer.play((byte) 2, (short) 1747);
   }

   @Override
   public void onCancel() {
   }
}
