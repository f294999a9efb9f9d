/*
 * Gathers every unit in the leader's group, saves each unit's definition, speed value and movement
 * type, queues one path toward the context entity for all of them, and plays a sound chosen from
 * the active area and a record's kind. isPlayable returns true only once finished or moving is
 * set. onDamage sets started when one of the group's units is reported, and for any outcome other
 * than 1 it restores the saved state and sets moving. Once started, isPlayable sets finished when
 * every unit's renderer is ready and has no pending events. The constructor saves the state before
 * initUnits sets each moveSpeed to -1.
 */
package app.game;

import java.util.ArrayList;
import java.util.Iterator;

public final class MoveGroup extends TurnHook {
   /**
    * Filled from collectSameGroup; units[0] acts as the leader for the path, the direction and the
    * sound, so an empty array makes the constructor throw.
    */
   public NpcActor[] units;
   public final NamedEntity context;
   public boolean finished = false;
   public boolean moving = false;
   public boolean started = false;
   /**
    * Direction from the context entity's tile to the first unit's tile; isPlayable passes it to
    * startMove and getCategory returns it.
    */
   public final byte resultCode;
   /**
    * startStates, startPhases and startFlags share the same indexes as units, so onDamage can roll
    * back unit i from slot i.
    */
   public EntityInfo[] startStates;
   public byte[] startPhases;
   public byte[] startFlags;
   /**
    * When true, isPlayable skips the startMove call on the primary unit.
    */
   public boolean quiet;

   public MoveGroup(NpcActor leader, NamedEntity context, boolean quiet) {
      this.units = Game2.unitRegistry.collectSameGroup(leader);
      this.context = context;
      this.startStates = new EntityInfo[this.units.length];
      this.startPhases = new byte[this.units.length];
      this.startFlags = new byte[this.units.length];

      for(int i = 0; i < this.units.length; ++i) {
         // A clone is kept so resetAfterSync later gets a separate copy of the definition.
         this.startStates[i] = this.units[i].getDef().clone();
         this.startPhases[i] = this.units[i].getSpeedValue();
         this.startFlags[i] = this.units[i].getMovement().getType();
      }

      this.quiet = quiet;
      // Must come after the loop above, because initUnits overwrites moveSpeed with -1 and the
      // loop would then save -1 instead of the real speed.
      this.initUnits();
      this.resultCode = StringUtil4.directionBetween(context.getTileX(), context.getTileY(), this.units[0].getTileX(), this.units[0].getTileY());
      this.playSlideSound();
   }

   @Override
   public final boolean isPlayable() {
      // Returns false while waiting. Unless quiet, every call re-sends startMove with resultCode.
      if (!this.finished && !this.moving) {
         if (!this.moving) {
            if (!this.quiet) {
               Game2.unitRegistry.primary.getEvents().startMove(this.resultCode);
            }

            // started is set only by onDamage, so until a matching unit is reported this keeps
            // returning false.
            if (this.started) {
               boolean allIdle = true;

               // Stops at the first unit whose renderer is busy; finished stays false and the
               // check runs again on the next call.
               for(int i = 0; i < this.units.length; ++i) {
                  if (!this.units[i].renderer.isReady() || !this.units[i].renderer.pendingEvents.isEmpty()) {
                     allIdle = false;
                     break;
                  }
               }

               if (allIdle) {
                  this.finished = true;
               }
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final void onDamage(int unitId, byte outcome) {
      boolean found = false;

      // Only asks whether any unit has the id; the loop keeps going after a match, so duplicates
      // change nothing.
      for(int i = 0; i < this.units.length; ++i) {
         if (this.units[i].id == unitId) {
            found = true;
         }
      }

      // Ids outside the group are ignored and leave every flag as it was.
      if (found) {
         this.started = true;
         // Outcome 1 leaves the units where the move put them; every other outcome restores the
         // saved state and sets moving, so the next isPlayable call returns true.
         if (outcome != 1) {
            this.moving = true;
            Game2.gameClient.play((byte)0, (short)0);

            int i;
            for(i = 0; i < this.units.length; ++i) {
               this.units[i].renderer.resetAfterSync(this.startStates[i]);
               this.units[i].moveSpeed = this.startPhases[i];
               // Pushes the unit's tick time 200 ms into the future.
               this.units[i].lastTickTime = System.currentTimeMillis() + 200L;
               this.units[i].setFacing(this.startFlags[i]);
            }
         }

         // Outcome 2 also resets cooldowns, with one call per unit using its speed value, so units
         // sharing a value trigger repeated calls.
         if (outcome == 2) {
            for(int i = 0; i < this.units.length; ++i) {
               Game2.unitRegistry.resetGroupCooldown(this.units[i].speed);
            }
         }

      }
   }

   @Override
   public final byte getCategory() {
      return this.resultCode;
   }

   /**
    * Looks up the record for the active layer and the leader's speed value; when there is no
    * record, nothing is played.
    */
   public final void playSlideSound() {
      byte area = Game2.unitRegistry.activeLayer;
      Descriptor record = RecordParser.INSTANCE.getRecord(area, this.units[0].speed);
      if (record != null) {
         short kind = (short)record.getKind();
         short code = record.getCode();
         // Track id chosen by the current area and the record's kind.
         int track = 0;
         // A labeled break leaves the outer switch with the track set. A plain break inside an
         // inner switch drops to the fallback after it: 380 for area 1, 1114 for areas 2 and 3.
         // Area 0's inner switch always breaks to the label, so it never falls into case 1. An
         // area other than 0 to 3 plays track 0.
         select:
         switch(area) {
         case 0:
            switch(kind) {
            case 57:
            case 58:
            case 60:
            case 61:
            case 65:
            case 66:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
            case 86:
            case 88:
            case 93:
            case 95:
            case 96:
            case 99:
            case 102:
            case 104:
               track = 285;
               break select;
            case 59:
            case 62:
            case 73:
            case 74:
            case 92:
            case 94:
            case 100:
            case 101:
            case 103:
            case 105:
            case 106:
               track = 284;
               break select;
            case 63:
            case 64:
            case 67:
            case 82:
            case 85:
            case 91:
               track = 283;
               break select;
            case 81:
            case 89:
               track = 315;
               break select;
            default:
               track = 282;
               break select;
            }
         case 1:
            switch(kind) {
            case 2:
            case 16:
            case 25:
            case 39:
               track = 451;
               break select;
            case 3:
            case 9:
            case 11:
            case 49:
            case 53:
               track = 441;
               break select;
            case 4:
               // The code refines kind 4: code 32 gives 379, and any other code drops to the
               // fallback 380.
               if (code == 32) {
                  track = 379;
                  break select;
               }
               break;
            case 5:
            case 6:
            case 48:
            case 52:
               track = 417;
               break select;
            case 7:
            case 14:
            case 23:
            case 28:
            case 42:
               track = 423;
               break select;
            case 8:
            case 45:
            case 57:
               track = 385;
               break select;
            case 10:
            case 12:
            case 24:
            case 29:
            case 41:
            case 43:
            case 56:
               track = 416;
               break select;
            case 13:
               track = 419;
               break select;
            case 15:
            case 20:
            case 21:
            case 44:
            case 54:
               track = 407;
               break select;
            case 17:
               track = 453;
               break select;
            case 18:
            case 19:
            case 27:
            case 55:
               track = 379;
               break select;
            case 22:
            case 30:
               track = 397;
               break select;
            case 31:
               track = 450;
               break select;
            case 33:
               // Kind 33 gives 379 only with code 49; other codes get 380.
               if (code == 49) {
                  track = 379;
                  break select;
               }
               break;
            case 34:
            case 36:
            case 46:
               track = 449;
               break select;
            case 38:
               track = 454;
               break select;
            case 40:
               // Kind 40 with code 58 or 60 gets 380; every other code gets 407.
               if (code != 58 && code != 60) {
                  track = 407;
                  break select;
               }
               break;
            default:
               break;
            }

            track = 380;
            break;
         case 2:
            switch(kind) {
            case 3:
            case 5:
            case 42:
               track = 1115;
               break select;
            case 6:
            case 7:
            case 27:
            case 28:
            case 29:
            case 45:
            case 53:
            case 73:
            case 74:
               track = 1124;
               break select;
            case 8:
            case 9:
            case 26:
            case 34:
            case 43:
            case 44:
            case 58:
            case 61:
            case 62:
            case 66:
            case 67:
            case 83:
            case 86:
               track = 1125;
               break select;
            case 13:
            case 18:
            case 48:
            case 65:
            case 85:
               track = 1119;
               break select;
            case 14:
            case 15:
            case 16:
               track = 1116;
               break select;
            case 24:
            case 25:
            case 49:
            case 50:
            case 70:
            case 71:
               track = 1117;
               break select;
            case 30:
            case 32:
            case 59:
            case 60:
            case 68:
            case 69:
               track = 1123;
               break select;
            case 31:
            case 57:
            case 63:
               track = 1118;
               break select;
            case 33:
            case 75:
            case 76:
            case 87:
               track = 1126;
               break select;
            case 35:
            case 36:
            case 51:
            case 64:
            case 72:
               track = 1121;
               break select;
            case 39:
            case 77:
               track = 1127;
               break select;
            case 46:
            case 52:
               track = 1122;
               break select;
            case 84:
            case 90:
            case 91:
               track = 1120;
               break select;
            default:
               break;
            }

            // Kinds in area 2 not listed above, such as 1, get 1114.
            track = 1114;
            break;
         case 3:
            switch(kind) {
            case 2:
            case 4:
            case 6:
            case 16:
            case 60:
               track = 1100;
               break select;
            case 3:
            case 5:
            case 61:
            case 85:
               track = 1110;
               break select;
            case 8:
            case 22:
            case 28:
            case 44:
            case 45:
               track = 1101;
               break select;
            case 9:
            case 18:
            case 48:
            case 70:
            case 71:
               track = 1105;
               break select;
            case 10:
            case 14:
            case 38:
            case 49:
            case 50:
            case 52:
            case 57:
               track = 1102;
               break select;
            case 11:
            case 46:
               track = 1107;
               break select;
            case 12:
            case 13:
            case 19:
            case 30:
            case 42:
            case 47:
            case 55:
            case 56:
               track = 1111;
               break select;
            case 15:
            case 20:
            case 21:
            case 23:
            case 26:
            case 58:
            case 59:
            case 81:
            case 82:
            case 83:
            case 84:
            case 98:
               track = 1112;
               break select;
            case 24:
            case 25:
            case 27:
            case 29:
            case 31:
            case 39:
            case 40:
            case 53:
            case 54:
               track = 1109;
               break select;
            case 32:
            case 33:
            case 34:
            case 35:
            case 51:
               track = 1106;
               break select;
            case 37:
            case 41:
               track = 1108;
               break select;
            case 65:
            case 66:
            case 67:
            case 68:
               track = 1113;
               break select;
            case 69:
               // Kind 69 drops to 1114 here instead of taking the default 1104.
               break;
            case 72:
            case 73:
            case 87:
            case 88:
            case 89:
               track = 1103;
               break select;
            default:
               track = 1104;
               break select;
            }

            track = 1114;
            break;
         }
         // All track values fit in a short, so the cast keeps the number.
         short trackId = (short)track;
         Game2.gameClient.play(area, trackId);
      }
   }

   /**
    * Tries attempts 0 to 3 to build the leader's path, restarting it each time from
    * Direction.start. If none succeeds, the path left by attempt 3 is used anyway.
    */
   public final void initUnits() {
      ArrayList path = new ArrayList();

      for(byte attempt = 0; attempt <= 3; ++attempt) {
         path.clear();
         path.add(Direction.start);
         if (this.units[0].tryMoveTowards(this.context, attempt, path)) {
            break;
         }
      }

      for(int i = 0; i < this.units.length; ++i) {
         NpcActor unit = this.units[i];
         // Every unit's moveSpeed becomes -1; the constructor has already saved the real value for
         // onDamage to restore.
         unit.moveSpeed = -1;
         // Turn the unit toward the player, or reset its facing when there is none.
         if (unit.movement.locked) {
            if (Game2.unitRegistry.primary != null) {
               // Only locked units turn. The primary at a greater offsetX gives 9, a smaller
               // offsetX gives 10, a smaller offsetY gives 7, a greater offsetY gives 8. At the
               // same offsets the facing is left as it was.
               if (Game2.unitRegistry.primary.info.offsetX > unit.info.offsetX) {
                  unit.setFacing((byte)9);
               } else if (Game2.unitRegistry.primary.info.offsetX < unit.info.offsetX) {
                  unit.setFacing((byte)10);
               } else if (Game2.unitRegistry.primary.info.offsetY < unit.info.offsetY) {
                  unit.setFacing((byte)7);
               } else if (Game2.unitRegistry.primary.info.offsetY > unit.info.offsetY) {
                  unit.setFacing((byte)8);
               }
            } else {
               unit.setFacing((byte)0);
            }
         }

         // Every unit gets the same steps, built from the leader's position, not its own.
         Iterator steps = path.iterator();

         while(steps.hasNext()) {
            this.units[i].renderer.enqueueActions((Direction)steps.next());
         }
      }

   }
}
