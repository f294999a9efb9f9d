/*
 * IOException for a failed XML parse that keeps a chain of source locations and wraps the
 * XmlPullParserException as its cause.
 */
package app.game;

import java.io.IOException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParserException;

public final class ResourceParseException extends IOException {

   public final ImageSource includeChain;

   public ResourceParseException(String message, URL url, int line, int column, XmlPullParserException cause) {
      super(message);
      // Line and column are kept in ImageSource's width and height fields, which getMessage prints
      // back.
      this.includeChain = new ImageSource(url, line, column);
      this.initCause(cause);
   }

   @Override
   public final String getMessage() {
      StringBuilder builder = new StringBuilder(super.getMessage());
      String prefix = "\n           in ";

      ImageSource source;
      // Only the first entry uses the "in" prefix, and each later one via next uses "included by".
      // Each entry prints as url @line:column, for example "bad tag\n           in a.xml @3:7".
      for(source = this.includeChain; source != null; prefix = "\n  included by ") {
         builder.append(prefix).append(source.url).append(" @").append(source.width).append(':').append(source.height);
         source = source.next;
      }

      return builder.toString();
   }
}
