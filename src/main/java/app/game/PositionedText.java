package app.game;

/**
 * Text together with a line and a column number.
 */
public final class PositionedText {
   public int lineNumber;
   public String text;
   public int columnNumber;
   
   /**
    * Arguments are line, column, text, which differs from the field order.
    */
   public PositionedText(int lineNumber, int columnNumber, String text) {
      this.lineNumber = lineNumber;
      this.text = text;
      this.columnNumber = columnNumber;
   }
}
