/*
 * A resource that pairs a Locale with a label; the shorter constructors leave the missing parts
 * null.
 */
package app.game;

import java.util.Locale;

public final class LocaleText extends Resource {
   public final Locale locale;
   public final String label;

   public LocaleText() {
      this((Locale)null, (String)null);
   }

   public LocaleText(Locale locale) {
      this(locale, (String)null);
   }

   public LocaleText(Locale locale, String label) {
      this.locale = locale;
      this.label = label;
   }
}
