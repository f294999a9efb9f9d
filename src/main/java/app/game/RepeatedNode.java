/*
 * Wraps one sprite sheet twice, in both entries of a two-element sources array; it passes null to
 * Holder, and createState always throws.
 */
package app.game;

public final class RepeatedNode extends Holder {
   public Holder[] sources;

   public RepeatedNode(SpriteSheet2 texture) {
      super(null);
      this.sources = new Holder[2];

      for(int index = 0; index < 2; ++index) {
         this.sources[index] = texture;
      }

   }

   @Override
   public final Bitmap createState() {
      throw new RuntimeException("Not supported");
   }
}
