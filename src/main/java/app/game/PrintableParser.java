package app.game;

import org.xmlpull.mxp1.MXParser;

/**
 * The pull parser with its printable form of a character open to the project (XmlPrinter).
 */
public class PrintableParser extends MXParser {
   @Override
   public String printable(char ch) {
      return super.printable(ch);
   }
}
