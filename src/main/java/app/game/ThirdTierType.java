/*
 * An NpcActor that passes every constructor argument through unchanged. It reports a fixed 1 by 1
 * size whatever width and height it was given, and supplies an OverlayEffect bound to itself as
 * its renderer.
 */
package app.game;

public final class ThirdTierType extends NpcActor {
   public ThirdTierType(int id, byte category, short graphicId, byte width, byte height, byte layer, byte frames, byte speed, byte level, EntityInfo blockKey, short extraId, byte variant, boolean solid, boolean visible) {
      super(id, category, graphicId, width, height, layer, frames, speed, level, blockKey, extraId, variant, solid, visible);
   }

   @Override
   public final byte getSizeX() {
      return 1;
   }

   @Override
   public final byte getSizeY() {
      return 1;
   }

   @Override
   public final ActorRenderer createBehavior() {
      return new OverlayEffect(this);
   }
}
