package app.game;

/** One offer (Entity) of the PC frame's "+" tab: a button named after its item. */
public final class GroupItem extends Button {
   public final Entity entity;

   public GroupItem(Entity entity, boolean enabled) {
      super(Strings2.get(ItemRegistry.getInstance().getOrCreate(entity.getItemId()).nameIndex));
      this.entity = entity;
      this.setEnabled(enabled);
   }
}
