package app.game;

/** Builds strings from several parts in one call. */
public final class StringBuilders {
   private StringBuilders() {
   }

   /** A new builder holding the parts in order (null parts append "null"). */
   public static StringBuilder of(Object... parts) {
      StringBuilder builder = new StringBuilder();
      for (Object part : parts) {
         builder.append(part);
      }
      return builder;
   }

   /** Appends the parts to builder and returns the whole text. */
   public static String appendAll(StringBuilder builder, Object... parts) {
      for (Object part : parts) {
         builder.append(part);
      }
      return builder.toString();
   }
}
