/*
 * Command that acts when the primary unit leaves in the trigger direction. It turns a room actor,
 * locks input, and schedules a walk followed by a skill cast. It also sets the map's finish task
 * to refresh the view using a clone of the unit's info.
 */
package app.game;

public final class SkillEffectHandler extends Command {
    public byte unitSlot;
    public byte triggerKind;
    public final DungeonMap owner;

    public SkillEffectHandler(DungeonMap owner, byte unitSlot, byte triggerKind) {
        this.owner = owner;
        this.unitSlot = unitSlot;
        this.triggerKind = triggerKind;
    }

   @Override
   public final boolean canLeave(BoardPiece piece, ActiveEntry unit, byte direction, byte other) {
      if (direction != this.triggerKind) {
         return false;
      } else if (unit != Game2.unitRegistry.primary) {
         return false;
      } else {
         EntityInfo key;
         (key = unit.info.clone()).state = direction;
         Actor actor = this.owner.rooms[this.unitSlot];
         actor.speed = 1.0F;
         // Applying XOR 1 flips the low bit, so 2 becomes 3 and 3 becomes 2.
         actor.turn(direction ^ 1, false, null);
         Game2.session.inputLocked = true;
         // Directions 2 and 3 wait 1 s and all others wait 0.5 s; the cast is scheduled 0.6 s
         // after the walk.
         float delay = direction == 3 ? 1.0F : (direction == 2 ? 1.0F : 0.5F);
         WalkAnimationTask walkTask = new WalkAnimationTask(direction, unit);
         TaskScheduler.getInstance().schedule(walkTask, delay);
         SkillCastTask castTask = new SkillCastTask(this, direction, unit);
         TaskScheduler.getInstance().schedule(castTask, delay + 0.6F);
         this.owner.onFinish = new ViewRefreshTask(this, key, unit, direction);
         return true;
      }
   }

}
