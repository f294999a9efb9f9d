/*
 * Matches tile rules the target can enter, and the negated flag flips the outcome. For example,
 * negated true with a hit gives false.
 */
package app.game;

public final class TargetMatchFilter extends NegatableFilter {
   public final InternedName target;

   public TargetMatchFilter(InternedName target) {
      this.target = target;
   }

   @Override
   public final boolean matches(TileRule rule) {
      boolean negated = this.negated;
      // A null rule counts as a miss, so it matches only when negated.
      boolean hit = rule != null && rule.canEnter(this.target);
      return negated ^ hit;
   }
}
