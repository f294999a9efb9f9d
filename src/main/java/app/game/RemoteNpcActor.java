package app.game;

// The NPC an entity spawn with flag bit 0x40 creates; it adds nothing to NpcActor.
public final class RemoteNpcActor extends NpcActor {
   public RemoteNpcActor(int id, byte kind, short npcId, byte homeFacing, byte movementType, byte maxStepA, byte maxStepB, byte sightA, byte sightB, EntityInfo entityInfo, short speed, byte attackRange, boolean visible, boolean interactable) {
      super(id, kind, npcId, homeFacing, movementType, maxStepA, maxStepB, sightA, sightB, entityInfo, speed, attackRange, visible, interactable);
   }
}
