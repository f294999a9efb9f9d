/*
 * Shows a battle message chosen by variant. Each variant from 0 to 4 gets a message id from
 * board.slots.addSlotCost, using its own base number and one context, then formats it with that
 * context's display name. Variants 0 to 2 use the source and 3 to 4 the target. Variant 4 also
 * queues a PartyJoinAction for the target after its message. Any other variant shows nothing.
 */
package app.game;

public final class MessageAction5 extends Tile implements EntitySpawnCallback {
   /**
    * Selects the case in spawnEntity; a value outside 0 to 4 produces no message.
    */
   public final byte variant;

   public MessageAction5(byte variant) {
      this.variant = variant;
   }

   public final byte getKind() {
      return (byte)48;
   }

   public final void spawnEntity(Context4 source, Context4 target, boolean silent, boolean forced, short amount, boolean chained, Board board, Combatant combatant) {
      String message;
      switch(this.variant) {
      case 0: {
         TextCategory type = TextCategory.MESSAGES;
         int messageId = board.slots.addSlotCost(703, source);
         String[] args = new String[1];
         args[0] = source.getDisplayName();
         message = Strings2.format(type, 14, messageId, args);
         break;
      }
      case 1: {
         TextCategory type = TextCategory.MESSAGES;
         int messageId = board.slots.addSlotCost(715, source);
         String[] args = new String[1];
         args[0] = source.getDisplayName();
         message = Strings2.format(type, 14, messageId, args);
         break;
      }
      case 2: {
         TextCategory type = TextCategory.MESSAGES;
         int messageId = board.slots.addSlotCost(718, source);
         String[] args = new String[1];
         args[0] = source.getDisplayName();
         message = Strings2.format(type, 14, messageId, args);
         break;
      }
      case 3: {
         TextCategory type = TextCategory.MESSAGES;
         int messageId = board.slots.addSlotCost(712, target);
         String[] args = new String[1];
         args[0] = target.getDisplayName();
         message = Strings2.format(type, 14, messageId, args);
         break;
      }
      case 4: {
         TextCategory type = TextCategory.MESSAGES;
         int messageId = board.slots.addSlotCost(706, target);
         String[] args = new String[1];
         args[0] = target.getDisplayName();
         message = Strings2.format(type, 14, messageId, args);
         // This case shows its message here because it returns early and skips the shared
         // showMessage below; the join action is queued after the message.
         board.showMessage(message);
         PartyJoinAction action = new PartyJoinAction(board, target, (byte)0);
         board.actions.add(action);
         return;
      }
      default:
         return;
      }

      board.showMessage(message);
   }
}
