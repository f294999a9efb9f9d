/*
 * Accepts file names ending in any of a fixed list of suffixes, with case sensitivity taken from
 * matchMode.caseSensitive. Both accept methods test suffixes in array order and return at the
 * first match. toString lists the suffixes for display.
 */
package app.game;

import java.io.File;
import java.io.Serializable;

public final class SuffixFileFilter extends FileFilterBase implements Serializable {
   private static final long serialVersionUID = -3389157631240246157L;
   public final String[] suffixes;
   public final MatchMode matchMode;

   public SuffixFileFilter(String[] suffixes) {
      super();
      // Copies the array so later edits to the caller's array leave the filter unchanged; a null
      // array throws here.
      this.suffixes = new String[suffixes.length];
      System.arraycopy(suffixes, 0, this.suffixes, 0, suffixes.length);
      this.matchMode = MatchMode.SUFFIX;
   }

   @Override
   public final boolean accept(File file) {
      String name = file.getName();
      String[] suffixes;
      int count = (suffixes = this.suffixes).length;
      int index = 0;

      while (index < count) {
         String suffix = suffixes[index];
         // Compares the name's last suffix.length() characters, ignoring case when the mode is not
         // case sensitive. A suffix longer than the name gives a negative offset, which
         // regionMatches rejects; an empty suffix matches every name. E.g. "a.TXT" with ".txt"
         // matches only when case is ignored.
         if (!name.regionMatches(!this.matchMode.caseSensitive, name.length() - suffix.length(), suffix, 0, suffix.length())) {
            index++;
         } else {
            return true;
         }
      }

      return false;
   }

   @Override
   public final boolean accept(File dir, String name) {
      String[] suffixes;
      int count = (suffixes = this.suffixes).length;
      int index = 0;

      while (index < count) {
         String suffix = suffixes[index];
         // Same suffix test on the given name; the directory argument is not consulted.
         if (!name.regionMatches(!this.matchMode.caseSensitive, name.length() - suffix.length(), suffix, 0, suffix.length())) {
            index++;
         } else {
            return true;
         }
      }

      return false;
   }

   @Override
   public final String toString() {
      StringBuilder builder;
      (builder = new StringBuilder()).append(SuffixFileFilter.class.getSimpleName()).append("(");
      // Suffixes are comma-separated, e.g. SuffixFileFilter(.txt,.log).
      if (this.suffixes != null) {
         for (int index = 0; index < this.suffixes.length; index++) {
            if (index > 0) {
               builder.append(",");
            }

            builder.append(this.suffixes[index]);
         }
      }

      builder.append(")");
      return builder.toString();
   }
}
