package app.game;

/**
 * A walker of a WanderingSpawner lane: an NPC of the map's kind drawn with one sprite id, that
 * the spawner walks instead of a movement pattern of its own, and that chatters now and then.
 * Its ids are negative, so they never meet a server unit's.
 */
public final class Monster2 extends NpcActor {
   /**
    * Forced choices (the spawner gives only these five values): no pattern (type 0), no step
    * range, sizes from the sprite's table entry (-1), no speed or reach, shown, not interactable.
    */
   public Monster2(int id, byte kind, short spriteId, byte facing, EntityInfo position) {
      super(id, kind, spriteId, facing, (byte)0, (byte)0, (byte)0, (byte)-1, (byte)-1, position, (short)0, (byte)0, true, false);
   }
}
