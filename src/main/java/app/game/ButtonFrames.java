/*
 * Holds two copies of a TimedFlagMap that differ only in the Widget.HOVER flag, false in
 * normalFrame and true in hoverFrame. Callers set the style and position.
 */
package app.game;

public final class ButtonFrames {
   public final TimedFlagMap normalFrame;
   public final TimedFlagMap hoverFrame;
   public CanvasState style;
   public int posX;
   public int posY;
   
   public ButtonFrames(final TimedFlagMap timedFlagMap) {
      super();
      this.normalFrame = new TimedFlagMap(timedFlagMap);
      this.normalFrame.setFlag(Widget.HOVER, false);
      this.hoverFrame = new TimedFlagMap(timedFlagMap);
      this.hoverFrame.setFlag(Widget.HOVER, true);
   }
}
