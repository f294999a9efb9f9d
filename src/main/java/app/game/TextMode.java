package app.game;

/**
 * The style attributes a StyleNode holds. An inherited attribute that a node leaves unset comes
 * from the nearest ancestor that sets it; the others fall back to their default at once.
 */
public enum TextMode {
   MARGIN_TOP(false, 0),
   MARGIN_LEFT(false, 0),
   MARGIN_RIGHT(false, 0),
   TEXT_INDENT(true, 0),
   HORIZONTAL_ALIGNMENT(true, TextAlignment.LEFT),
   VERTICAL_ALIGNMENT(false, Alignment4.BOTTOM),
   PREFORMATTED(true, Boolean.FALSE);

   public final boolean inherited;
   public final Object defaultValue;

   TextMode(boolean inherited, Object defaultValue) {
      this.inherited = inherited;
      this.defaultValue = defaultValue;
   }
}
