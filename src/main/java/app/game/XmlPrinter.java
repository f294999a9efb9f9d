/*
 * Appends parser.printable(ch) to the buffer and returns the buffer's whole text.
 */
package app.game;

import org.xmlpull.mxp1.MXParser;

public abstract class XmlPrinter {
   public static String appendPrintable(PrintableParser parser, char ch, StringBuffer out) {
      return out.append(parser.printable(ch)).toString();
   }
}
