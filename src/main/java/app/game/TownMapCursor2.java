/*
 * Square button whose side is 16 times the scale. It shows an animated cursor sprite, shifted by
 * -3 times the scale, with a frame delay of 800, and reports to the given TownMapWarp through a
 * CursorListener.
 */
package app.game;

public final class TownMapCursor2 extends SizedButton {
   public TownMapCursor2(TownMapWarp callback, int cursorScale) {
      super("", 16 * cursorScale, 16 * cursorScale);
      this.getContent().setFrames(SpriteSheetLoader.getInstance().getRightSprites());
      AnimatedSprite cursorSprite = this.getContent();
      // Example: scale 2 gives a 32 by 32 button with its sprite at (-6, -6).
      int offset = cursorScale * -3;
      cursorSprite.positionAt(offset, offset);
      this.getContent().enableAnimation();
      this.getContent().setFrameDelay(800);
      this.getContent().setSize(16 * cursorScale, 16 * cursorScale);
      this.setStyle("townmap-cursor");
      this.addListener(new CursorListener(callback));
   }
}
