package app.game;

/** An NPC that harvests the trees around its tile (NearbyTreePruner) while its count is 1 or more. */
public final class ConfigEntry extends NpcActor {
   public int count;

   public ConfigEntry(int id, byte kind, short npcId, byte homeFacing, byte movementType, byte maxStepA, byte maxStepB, byte sightA, byte sightB, EntityInfo entityInfo, short speed, byte attackRange, boolean visible, boolean interactable, int count) {
      super(id, kind, npcId, homeFacing, movementType, maxStepA, maxStepB, sightA, sightB, entityInfo, speed, attackRange, visible, interactable);
      this.count = count;
   }

   @Override
   public final ActorRenderer createBehavior() {
      return new NearbyTreePruner(this);
   }
}
