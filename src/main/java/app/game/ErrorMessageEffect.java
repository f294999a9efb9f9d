/*
 * Shows a battle text message when spawned, chosen by variant. Variants 2, 5, 9 and 11 format a
 * slot-cost text with a unit name and return early. The other handled variants pick a text id and
 * share one lookup at the end, which goes through the side cost for messageKey. Variants outside 0
 * to 17 show nothing.
 */
package app.game;

public final class ErrorMessageEffect extends Tile implements EntitySpawnCallback
{
  /**
   * Used to look up the side rule that names the message, and also as the key passed to
   * addSideCost.
   */
  public final byte messageKey;
  /**
   * Selects the switch case in spawnEntity; only 0 to 17 produce a message.
   */
  public final byte variant;

  public ErrorMessageEffect(byte messageKey, byte variant)
  {
    this.messageKey = messageKey;
    this.variant = variant;
  }

  @Override
  public final byte getKind()
  {
    return (byte)28;
  }

  @Override
  public final void spawnEntity(Context4 user, Context4 target, boolean firstFlag, boolean secondFlag, short amount, boolean thirdFlag, Board board, Combatant combatant)
  {
    // The side rule's name replaces the "Error" default. Only the slot-cost variants read it, and
    // only when target is null, because a non-null target's name overrides it.
    String displayName = "Error";
    Status sideRule;
    if((sideRule = board.battleState.getSideRule(this.messageKey)) != null)
    {
      displayName = sideRule.getName();
    }

    TextCategory category;
    BattleState state;
    int textId;
    int slotCost;
    String message;

    // Cases either finish on their own or fill category, state and textId, which are read only
    // after the switch breaks.
    switch(this.variant)
    {
    case 0:
      category = TextCategory.MESSAGES;
      state = board.battleState;
      textId = 132;
      break;
    case 1:
      category = TextCategory.MESSAGES;
      state = board.battleState;
      textId = 134;
      break;
    // Slot-cost path. For example, variant 2 calls addSlotCost(839, target) and formats MESSAGES
    // text 14 with the chosen name as its only argument. It then returns without reaching the
    // shared lookup.
    case 2:
      if(target != null)
      {
        displayName = target.getDisplayName();
      }

      category = TextCategory.MESSAGES;
      slotCost = board.battleState.addSlotCost(839, target);
      message = Strings2.formatCategoryText(category, 14, slotCost, new String[]{displayName});
      board.showMessage(message);
      return;
    case 3:
      category = TextCategory.MESSAGES;
      state = board.battleState;
      textId = 136;
      break;
    case 4:
      category = TextCategory.MESSAGES;
      state = board.battleState;
      textId = 138;
      break;
    case 5:
      if(target != null)
      {
        displayName = target.getDisplayName();
      }

      category = TextCategory.MESSAGES;
      slotCost = board.battleState.addSlotCost(842, target);
      message = Strings2.formatCategoryText(category, 14, slotCost, new String[]{displayName});
      board.showMessage(message);
      return;
    case 6:
      category = TextCategory.MESSAGES;
      state = board.battleState;
      textId = 140;
      break;
    case 7:
      category = TextCategory.MESSAGES;
      state = board.battleState;
      textId = 142;
      break;
    case 8:
      category = TextCategory.MESSAGES;
      state = board.battleState;
      textId = 160;
      break;
    case 9:
      if(target != null)
      {
        displayName = target.getDisplayName();
      }

      category = TextCategory.MESSAGES;
      slotCost = board.battleState.addSlotCost(797, target);
      message = Strings2.formatCategoryText(category, 14, slotCost, new String[]{displayName});
      board.showMessage(message);
      return;
    case 10:
      category = TextCategory.MESSAGES;
      state = board.battleState;
      textId = 162;
      break;
    case 11:
      if(target != null)
      {
        displayName = target.getDisplayName();
      }

      category = TextCategory.MESSAGES;
      slotCost = board.battleState.addSlotCost(800, target);
      message = Strings2.formatCategoryText(category, 14, slotCost, new String[]{displayName});
      board.showMessage(message);
      return;
    case 12:
      category = TextCategory.MESSAGES;
      state = board.battleState;
      textId = 144;
      break;
    case 13:
      if(target != null)
      {
        target.getDisplayName();
      }

      category = TextCategory.MESSAGES;
      state = board.battleState;
      textId = 146;
      break;
    case 14:
      category = TextCategory.MESSAGES;
      state = board.battleState;
      textId = 128;
      break;
    case 15:
      if(target != null)
      {
        target.getDisplayName();
      }

      category = TextCategory.MESSAGES;
      state = board.battleState;
      textId = 130;
      break;
    case 16:
      category = TextCategory.MESSAGES;
      state = board.battleState;
      textId = 124;
      break;
    case 17:
      if(target != null)
      {
        target.getDisplayName();
      }

      category = TextCategory.MESSAGES;
      state = board.battleState;
      textId = 126;
      break;
    // Any variant above 17, or negative, leaves without showing a message.
    default:
      return;
    }

    // Shared path for the remaining variants. For example, variant 3 sets textId 136, so this
    // reads MESSAGES text 15 with addSideCost(136, messageKey) as the third argument.
    String text = Strings2.getCategoryText(category, 15, state.addSideCost(textId, this.messageKey));
    board.showMessage(text);
  }
}
