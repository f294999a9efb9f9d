/*
 * Holds a style, handed to StyleHolder, with a fixed title and description.
 */
package app.game;

public final class NamedRecord extends StyleHolder {
   public final String title;
   public final String description;

   public NamedRecord(StyleNode style, String title, String desc) {
      super(style);
      this.title = title;
      this.description = desc;
   }
}
