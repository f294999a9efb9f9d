/*
 * On select, ignores its arguments and resets the owner's host: disposes any overlay, zeroes the
 * alpha and clears the playing, looping and finished flags.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

public final class TextureResetListener implements ItemHandler {
  public final Effect owner;

  public TextureResetListener(Effect owner) {
    this.owner = owner;
  }

  @Override
  public final void onSelect(int index, Tween tween) {
    GameLoadTask state;
    Texture overlay;
    if ((overlay = (state = this.owner.host).overlay) != null) {
      overlay.dispose();
      // Cleared after dispose, so a repeat call won't dispose the overlay again.
      state.overlay = null;
    }

    state.color.a = 0.0F;
    state.playing = false;
    state.looping = false;
    state.finished = false;
  }
}
