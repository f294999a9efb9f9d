package app.game;

/**
 * The resolver of the texts that the code keeps in its own hidden string table (by id, for a
 * language and region). That table's encoding is not disclosed in the tree, so nothing is decoded
 * here: a text shows as its number, as a missing id does in Strings2.
 */
public final class TextResolver {
   private TextResolver() {
   }

   public static String resolve(int id, boolean fallback, String language, String region) {
      return String.valueOf(id);
   }
}
