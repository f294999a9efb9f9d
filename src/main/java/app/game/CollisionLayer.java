package app.game;

/**
 * Holds arrays of tiles, models, hitboxes and triggers, and offers lookups over the hitboxes.
 *
 * <p>All arrays start out empty and are public.</p>
 *
 * @see app.game.BaseStats2
 * @see app.game.BaseRecord
 * @see app.game.BaseParam
 * @see app.game.UnitStats
 */
public abstract class CollisionLayer {

   /**
    * The tiles of this layer.
    */
   public BaseStats2[] tiles = new BaseStats2[0];

   /**
    * The models of this layer.
    */
   public BaseRecord[] models = new BaseRecord[0];

   /**
    * The hitboxes of this layer.
    * @see BaseParam
    */
   public BaseParam[] hitboxes = new BaseParam[0];

   /**
    * The triggers of this layer.
    * @see UnitStats
    */
   public UnitStats[] triggers = new UnitStats[0];

   /**
    * Returns the first hitbox containing the given tile position.
    *
    * <p>
    * With {@code includeUnit} set, only enabled hitboxes whose fixed area contains the position and
    * whose offset equals {@code layerMask} match. Otherwise only disabled hitboxes match, using
    * their computed position and requiring their scaled value to be within 2 of {@code actorYOffset}.
    *
    * @return the matching {@link BaseParam} hitbox or {@code null}
    */
   public final BaseParam findHitbox(boolean includeUnit, short tx, short ty, byte layerMask, float actorYOffset) {
      // Array order decides between overlapping hitboxes: the first match wins.
      for (final BaseParam h : this.hitboxes) {
         if (includeUnit) {
            // Enabled hitboxes are matched by their fixed area and offset
            if (h.enabled) {
               // Ranges are half-open: size and scale give the x start and width, length and
               // multiplier the y start and height. For example, size 4 and scale 3 cover x 4 to
               // 6.
               if (tx >= h.size && tx < h.size + h.scale &&
                  ty >= h.length && ty < h.length + h.multiplier &&
                  layerMask == h.offset) {
                  return h;
               }
            }
         }
         else {
            // Disabled hitboxes are matched by their computed area and scaled value
            if (!h.enabled) {
               // The tolerance is strict, so a difference of exactly 2.0 does not match.
               if (tx >= h.getBaseValue() && tx < h.getBaseValue() + h.scale
                  && ty >= h.getAltValue() && ty < h.getAltValue() + h.multiplier
                  && Math.abs(actorYOffset - h.getScaledValue()) < 2.0f) {
                  return h;
               }
            }

         }
      }

      // Also returned when hitboxes is empty.
      return null;
   }

   /**
    * Returns the {@link BaseParam} hitbox at the given index, or {@code null}
    * when the index is outside valid bounds.
    *
    * @param index the component index
    * @return the matching {@link BaseParam} hitbox or {@code null}
    */
   public final BaseParam getHitboxAt(short index) {
      // Negative and past-the-end indices return null instead of throwing.
      return (index < 0 || index >= this.hitboxes.length) ? null : this.hitboxes[index];
   }
}
