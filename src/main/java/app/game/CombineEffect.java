/*
 * Applies stat-stage changes to a target and reports them on the board. Each entry in parts is
 * paired by index with the stage at codes[i], so codes must be at least as long as parts. When
 * codes has one entry per region value and they all match, one notice and one stage action cover
 * every part. Otherwise parts are grouped by stage, and each group gets its own message. For
 * groups with a non-zero stage, each group also gets an action and per-region stage updates.
 */
package app.game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CombineEffect extends Tile implements EntitySpawnCallback {
   /**
    * Regions to change; the region at index i receives the stage stored at codes[i].
    */
   public final Region[] parts;
   /**
    * The sign selects the grouped message family: above zero uses one set of phrasing ids, zero or
    * below uses the other.
    */
   public byte level;
   public byte[] codes;

   public CombineEffect(Region[] parts, byte level, byte[] codes) {
      this.parts = parts;
      this.level = level;
      this.codes = codes;
   }

   @Override
   public final byte getKind() {
      return -14;
   }

   @Override
   public final void spawnEntity(Context4 unit, Context4 target, boolean first, boolean runCallbacks, short chance, boolean inverse, Board board, Combatant combatant) {
      // Nothing happens for a missing target or for one whose friendship value is zero.
      if (target != null && target.getFriendship() != 0) {
         byte stage;
         // The shared-stage path needs one code per region value with all codes equal; codes
         // {1,1,...,1} give one notice, while {1,2,...} fall through to grouping.
         if (this.codes.length == Region.VALUES.length) {
            byte firstVal = this.codes[0];
            boolean allSame = true;
            byte[] values = this.codes;
            int count = values.length;

            for (int i = 0; i < count; i++) {
               byte b = values[i];
               if (b != firstVal) {
                  allSame = false;
                  break;
               }
            }

            if (allSame) {
               // A shared stage of zero changes nothing and shows no notice.
               if ((stage = this.codes[0]) == 0) {
                  return;
               }

               int strIdx;
               // Stages 1 and 2 have their own ids, and any other positive stage shares one; -1
               // and -2 have their own ids, and anything lower shares the last.
               switch (stage) {
                  case 1:
                     strIdx = board.phrasing.idFor(200440, target);
                     break;
                  case 2:
                     strIdx = board.phrasing.idFor(200443, target);
                     break;
                  default:
                     if (stage > 0) {
                        strIdx = board.phrasing.idFor(200446, target);
                     } else if (stage == -2) {
                        strIdx = board.phrasing.idFor(200452, target);
                     } else if (stage == -1) {
                        strIdx = board.phrasing.idFor(200449, target);
                     } else {
                        strIdx = board.phrasing.idFor(200455, target);
                     }
               }

               board.addNotice(Strings2.format(strIdx, target.getDisplayName()), "");
               StatStageAction slide = new StatStageAction(board, unit, target, null, stage, true);
               board.actions.add(slide);

               // The stage is added for each region in parts, refreshing the target's view after
               // each one.
               for (Region s : this.parts) {
                  target.addStatStage(s, stage);
                  board.viewOf(target).refresh();
               }

               return;
            }
         }

         // HashMap iteration has no fixed order, so the per-group messages can appear in any
         // order.
         Map<Byte, List<Region>> groups = new HashMap<>();

         for (int i = 0; i < this.parts.length; i++) {
            Region s = this.parts[i];
            byte idx = this.codes[i];
            groups.computeIfAbsent(idx, k -> new ArrayList<>()).add(s);
         }

         for (Map.Entry<Byte, List<Region>> entry : groups.entrySet()) {
            List<Region> statesx = entry.getValue();
            String statesStr;
            if (statesx.size() > 1) {
               // Two or more region names are joined by a format id offset by the group size: two
               // names use 200458 and three use 200459.
               statesStr = Strings2.format(200458 + statesx.size() - 2, statesx.stream().map(Region::toString).toArray(n -> new String[n]));
            } else {
               statesStr = statesx.get(0).toString();
            }

            stage = entry.getKey();
            int messStringId;
            // With a positive level, every stage other than 0, 1 and 2 (negatives included) shares
            // one id; with level zero or below, every stage other than -2, -1 and 0 shares one.
            if (this.level > 0) {
               switch (stage) {
                  case 1:
                     messStringId = board.phrasing.idFor(200464, target);
                     break;
                  case 2:
                     messStringId = board.phrasing.idFor(200467, target);
                     break;
                  default:
                     if (stage == 0) {
                        messStringId = board.phrasing.idFor(200482, target);
                     } else {
                        messStringId = board.phrasing.idFor(200470, target);
                     }
               }
            } else {
               switch (stage) {
                  case -2:
                     messStringId = board.phrasing.idFor(200476, target);
                     break;
                  case -1:
                     messStringId = board.phrasing.idFor(200473, target);
                     break;
                  case 0:
                     messStringId = board.phrasing.idFor(200485, target);
                     break;
                  default:
                     messStringId = board.phrasing.idFor(200479, target);
               }
            }

            String message = Strings2.format(messStringId, target.getDisplayName(), statesStr);
            message = TextWrapper.wrap(48, message);
            // A zero-stage group only produces a message; no action is queued and no stage is
            // added.
            if (stage == 0) {
               board.addMessage(message);
            } else {
               board.addNotice(message, "");
               StatStageAction stageSlide = new StatStageAction(board, unit, target, null, stage, true);
               board.actions.add(stageSlide);

               for (Region s : statesx) {
                  target.addStatStage(s, stage);
                  board.viewOf(target).refresh();
               }
            }
         }
      }
   }
}
