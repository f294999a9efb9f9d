/*
 * Access filter that reports the owner's enabled setting only while the registry's primary buffer
 * id equals the owner's board id; the arguments are not used.
 */
package app.game;

public final class OwnerAccessCheck extends AcceptFilter {
   public final OwnerInfo owner;

   public OwnerAccessCheck(OwnerInfo owner) {
      this.owner = owner;
   }

   @Override
   public final boolean accepts(int value, boolean flag) {
      UnitRegistry registry;
      // A missing registry or primary buffer, or a different id, yields false.
      return (registry = Game2.unitRegistry) != null && registry.getPrimaryBuffer() != null && Game2.unitRegistry.getPrimaryBuffer().getId() == this.owner.board.getBoardId() ? this.owner.settings.enabled : false;
   }
}
