/*
 * Access filter that ignores both arguments of accepts and reports config's walkState as nonzero
 * only while the registry's primary buffer id matches the tick rate of this owner's owner.
 */
package app.game;

public final class ChannelAccessCheck extends AcceptFilter {
   public final TileNode config;
   public final ClickTargetHandler owner;

   public ChannelAccessCheck(ClickTargetHandler owner, TileNode config) {
      this.owner = owner;
      this.config = config;
   }

   @Override
   public final boolean accepts(int value, boolean flag) {
      UnitRegistry registry;
      // A missing registry or primary buffer yields false, and so does an id mismatch, before
      // config is read.
      return (registry = Game2.unitRegistry) != null && registry.getPrimaryBuffer() != null && Game2.unitRegistry.getPrimaryBuffer().getId() == this.owner.owner.getTickRate() ? this.config.walkState != 0 : false;
   }
}
