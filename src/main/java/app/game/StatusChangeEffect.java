/*
 * Tile whose spawn callback applies a status change to the target on a board, picked by type:
 * types 0 and 1 set status flags and post messages, type 2 sets them silently, and type 3 updates
 * an actor record. Types 0 to 2 also queue a PartyJoinAction with value, and any other type does
 * nothing.
 */
package app.game;

public final class StatusChangeEffect extends Tile implements EntitySpawnCallback
{
   
   /**
    * Selects the branch in spawnEntity; only 0 to 3 have an effect.
    */
   public final byte type;
   /**
    * Status flags for types 0 to 2, and the new pokeball state for type 3.
    */
   public final byte value;
   /**
    * Only read by type 1, to name the item in its messages.
    */
   public final short itemId;
   /**
    * Only used by type 3; zero means no actor, and nothing happens.
    */
   public final int actorId;
   
   public StatusChangeEffect(byte type, byte value, short itemId, int actorId)
   {
      this.type = type;
      this.value = value;
      this.itemId = itemId;
      this.actorId = actorId;
   }
   
   @Override
   public final byte getKind() {
       return 2;
   }

   /**
    * Only target and board are used here; source, the boolean flags, code and combatant are not
    * read.
    */
   @Override
   public final void spawnEntity(Context4 source, Context4 target, boolean firstFlag, boolean secondFlag, short code, boolean thirdFlag, Board board, Combatant combatant)
   {
      PartyJoinAction action;
      // Type 0 takes six status checks before setting the flags so that each can be compared
      // afterwards.
      if (this.type == 0) {
         boolean bool1 = target.hasRankFlag();
         boolean bool2 = target.isConfused();
         boolean bool3 = target.isParalyzed();
         boolean bool4 = target.isPoisoned();
         boolean bool5 = target.isFrozen();
         boolean bool6 = target.isAsleep();
         target.setStatusFlags(this.value);
         // A message is shown only for a status that changed; the first id of each pair is used
         // when the status was set before (for the rank flag, 312), otherwise the second (306).
         if (bool1 != target.hasRankFlag())
            board.showMessage(bool1 ? Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(312, target), new String[]{target.getDisplayName()}) : Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(306, target), new String[]{target.getDisplayName()}));
         if (bool2 != target.isConfused())
            board.showMessage(bool2 ? Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(246, target), new String[]{target.getDisplayName()}) : Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(234, target), new String[]{target.getDisplayName()}));
         if (bool3 != target.isParalyzed())
            board.showMessage(bool3 ? Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(264, target), new String[]{target.getDisplayName()}) : Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(255, target), new String[]{target.getDisplayName()}));
         if (bool4 != target.isPoisoned())
            board.showMessage(bool4 ? Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(294, target), new String[]{target.getDisplayName()}) : Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(288, target), new String[]{target.getDisplayName()}));
         if (bool5 != target.isFrozen())
            board.showMessage(bool5 ? Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(279, target), new String[]{target.getDisplayName()}) : Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(273, target), new String[]{target.getDisplayName()}));
         if (bool6 != target.isAsleep())
            board.showMessage(bool6 ? Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(246, target), new String[]{target.getDisplayName()}) : Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(237, target), new String[]{target.getDisplayName()}));
         action = new PartyJoinAction(board, target, this.value);
      } else if (this.type == 1) {
         target.setStatusFlags(this.value);
         String itemName = Strings2.lookup(ItemRegistry.INSTANCE.getOrCreate(this.itemId).nameIndex);
         // Sleep is checked before confusion and excludes it, while the paralysis, freeze and rank
         // checks are independent, so several messages can appear at once.
         if (target.isAsleep())
            board.showMessage(Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(240, target), new String[]{ target.getDisplayName(), itemName }));
         else if (target.isConfused())
            board.showMessage(Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(234, target), new String[]{target.getDisplayName()}));
         if (target.isParalyzed())
            board.showMessage(Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(258, target), new String[]{ target.getDisplayName(), itemName }));
         if (target.isFrozen())
            board.showMessage(Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(273, target), new String[]{target.getDisplayName()}));
         if (target.hasRankFlag())
            board.showMessage(Strings2.formatMessage(TextCategory.MESSAGES, 14, board.rules.messageIdFor(306, target), new String[]{target.getDisplayName()}));
         action = new PartyJoinAction(board, target, this.value);
      } else if (this.type == 2) {
         target.setStatusFlags(this.value);
         action = new PartyJoinAction(board, target, this.value);
      } else {
         if (this.type != 3) {
             return;
         }
         if (this.actorId == 0) {
             return;
         }
         Context4 slot;
         // A missing slot or record ends the call without queuing an action.
         if ((slot = board.rules.findSlot(this.actorId)) == null) {
             return;
         }
         ActorRecord record;
         if ((record = slot.record) == null) {
             return;
         }
         byte newState = this.value;
         record.data.pokeball = newState;
         record.scheduleRefresh();
         // Type 3 returns here, so it never queues a PartyJoinAction.
         return;
      }
      // Reached only by types 0, 1 and 2.
      board.actions.add(action);
   }
}
