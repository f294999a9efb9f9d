/*
 * Fills an ItemData's source position and frame size from a pre-split attribute line; apply reads
 * entries 1 to 4 and ignores entry 0, so at least five entries are needed and each must parse as a
 * decimal int, or apply throws.
 */
package app.game;

public final class IntFieldsLoader implements AttributeHandler {
   public final String[] parts;

   public IntFieldsLoader(String[] parts) {
      this.parts = parts;
   }

   @Override
   public final void apply(Object target) {
      ItemData data;
      data = (ItemData)target;
      data.sourceX = Integer.parseInt(this.parts[1]);
      data.sourceY = Integer.parseInt(this.parts[2]);
      data.frameWidth = Integer.parseInt(this.parts[3]);
      data.frameHeight = Integer.parseInt(this.parts[4]);
   }
}
