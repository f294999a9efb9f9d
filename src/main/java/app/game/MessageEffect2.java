/*
 * Tile effect of kind 85 that reports a battle event for a code. spawnEntity turns the code into
 * text through nested switches over 0 to 10, 16 to 28, 32 to 42 and 48 to 53, then shows it on the
 * board. Codes 26 and 27 queue a TileAction instead, and code 37 also resets stat stages.
 * isPassable answers false for exactly the codes whose message is plain text with no unit name.
 */
package app.game;

public final class MessageEffect2 extends Tile implements EntitySpawnCallback
{
  /**
   * Selects both the passability answer and the message; final, so fixed for each instance.
   */
  public final byte code;

  public MessageEffect2(byte code)
  {
    this.code = code;
  }

  @Override
  public final byte getKind()
  {
    return (byte)85;
  }

  @Override
  public final boolean isPassable()
  {
    // Every listed true case and the default return the same true. Only the thirteen codes in the
    // false group change the answer; for example, code 39 returns true through the default.
    boolean passable = true;
    switch(this.code)
    {
    case 0:
    case 1:
    case 2:
    case 4:
    case 5:
    case 6:
    case 8:
    case 17:
    case 18:
    case 19:
    case 20:
    case 21:
    case 22:
    case 23:
    case 24:
    case 25:
    case 26:
    case 27:
    case 32:
    case 33:
    case 34:
    case 36:
    case 38:
    case 42:
      return passable;
    case 3:
    case 7:
    case 9:
    case 10:
    case 16:
    case 28:
    case 35:
    case 37:
    case 40:
    case 41:
    case 48:
    case 49:
    case 50:
      return false;
    default:
      return passable;
    }
  }

  @Override
  public final void spawnEntity(Context4 user, Context4 target, boolean firstFlag, boolean secondFlag, short amount, boolean thirdFlag, Board board, Combatant combatant)
  {
    String message;
    TileAction action;
    // Codes with no case, such as 11 to 15, 29 to 31, 43 to 47 or anything above 53, fall through
    // every nested default to the final return and show nothing.
    byte code = this.code;
    switch(code)
    {
    // Cases that call getDisplayName on user or target need that Context4 to be non-null.
    case 0:
      message = Strings2.formatText(200378, new String[]{user.getDisplayName(), Strings2.getText(100037)});
      break;
    case 1:
      // When a unit acts on itself, text 6062 takes two arguments. Otherwise text 200377 takes
      // user, target and text 100037.
      if(user == target)
      {
        message = Strings2.formatText(6062, new String[]{user.getDisplayName(), Strings2.getText(100037)});
        break;
      }

      message = Strings2.formatText(200377, new String[]{user.getDisplayName(), target.getDisplayName(), Strings2.getText(100037)});
      break;
    case 2:
      message = Strings2.formatText(200379, new String[]{target.getDisplayName()});
      break;
    case 3:
      message = Strings2.getText(200385);
      break;
    case 4:
      message = Strings2.formatText(200386, new String[]{target.getDisplayName()});
      break;
    case 5:
      message = Strings2.formatText(200382, new String[]{target.getDisplayName()});
      break;
    case 6:
      message = Strings2.formatText(200383, new String[]{target.getDisplayName()});
      break;
    case 7:
      message = Strings2.getText(200387);
      break;
    case 8:
      // Reuses the three-argument text 200377, with text 100033 as the last argument in place of
      // 100037.
      message = Strings2.formatText(200377, new String[]{user.getDisplayName(), target.getDisplayName(), Strings2.getText(100033)});
      break;
    case 9:
      message = Strings2.getText(200388);
      break;
    case 10:
      message = Strings2.getText(200381);
      break;
    default:
      switch(code)
      {
      case 16:
        message = Strings2.getText(200389);
        break;
      case 17:
        message = Strings2.formatText(200390, new String[]{target.getDisplayName()});
        break;
      case 18:
        message = Strings2.formatText(200391, new String[]{target.getDisplayName()});
        break;
      case 19:
        message = Strings2.formatText(200392, new String[]{target.getDisplayName()});
        break;
      case 20:
        message = Strings2.formatText(200393, new String[]{target.getDisplayName()});
        break;
      case 21:
        message = Strings2.formatText(200395, new String[]{user.getDisplayName(), target.getDisplayName()});
        break;
      case 22:
        message = Strings2.formatText(200396, new String[]{target.getDisplayName()});
        break;
      case 23:
        message = Strings2.formatText(200397, new String[]{target.getDisplayName()});
        break;
      case 24:
        message = Strings2.formatText(200398, new String[]{target.getDisplayName()});
        break;
      case 25:
        message = Strings2.formatText(200399, new String[]{target.getDisplayName()});
        break;
      case 26:
        // Queues action id 1025 from the user's slot and position to the target's, then returns,
        // so no message is shown.
        action = new TileAction(user.slotIndex, user.positionIndex, target.slotIndex, target.positionIndex, (short)1025, false);
        board.actions.add(action);
        return;
      case 27:
        // Posts text 200368 with an empty second argument, then queues action 1026 the same way as
        // code 26.
        board.postMessage(Strings2.formatText(200368, new String[]{target.getDisplayName()}), "");
        action = new TileAction(user.slotIndex, user.positionIndex, target.slotIndex, target.positionIndex, (short)1026, false);
        board.actions.add(action);
        return;
      case 28:
        message = Strings2.getText(200366);
        break;
      default:
        switch(code)
        {
        case 32:
          message = Strings2.formatText(200403, new String[]{target.getDisplayName()});
          break;
        case 33:
          message = Strings2.formatText(200404, new String[]{target.getDisplayName()});
          break;
        case 34:
          // Same text id as code 32; code 52 likewise reuses 200404 from code 33.
          message = Strings2.formatText(200403, new String[]{target.getDisplayName()});
          break;
        case 35:
          message = Strings2.getText(200405);
          break;
        case 36:
          message = Strings2.formatText(200406, new String[]{user.getDisplayName(), target.getDisplayName()});
          break;
        case 37:
          // The message is shown first. Then every stat stage of each active unit on the target's
          // side is set to 0. The reset is skipped when Game2.battle is null.
          board.showMessage(Strings2.getText(200407));
          // The reset reads Game2.battle rather than board.battleState, and uses target.slotIndex
          // as the row of slotGrid.
          BattleState battleState;
          if((battleState = Game2.battle) != null)
          {
            byte side = target.slotIndex;
            Context4[] units;
            int length = (units = battleState.slotGrid[side]).length;

            // reset the stat stages of every active unit on the target's side
            for(int i = 0; i < length; ++i)
            {
              Context4 unit;
              if((unit = units[i]) != null && !unit.state.isInactive())
              {
                byte[] stages;
                for(int j = 0; j < (stages = unit.statStages).length; ++j)
                {
                  stages[j] = 0;
                }
              }
            }
          }

          return;
        case 38:
          message = Strings2.formatText(200408, new String[]{target.getDisplayName()});
          break;
        case 39:
          message = Strings2.formatText(200409, new String[]{target.getDisplayName()});
          break;
        case 40:
          message = Strings2.getText(200410);
          break;
        case 41:
          message = Strings2.getText(200411);
          break;
        case 42:
          message = Strings2.formatText(200437, new String[]{target.getDisplayName()});
          break;
        default:
          switch(code)
          {
          case 48:
            message = Strings2.getText(200412);
            break;
          case 49:
            message = Strings2.getText(200413);
            break;
          case 50:
            message = Strings2.getText(200414);
            break;
          case 51:
            message = Strings2.formatText(200438, new String[]{target.getDisplayName()});
            break;
          case 52:
            message = Strings2.formatText(200404, new String[]{target.getDisplayName()});
            break;
          case 53:
            message = Strings2.formatText(200439, new String[]{target.getDisplayName()});
            break;
          default:
            return;
          }
        }
      }
    }

    // Reached by every case that breaks. The early-return cases 26, 27 and 37, and unhandled
    // codes, never get here.
    board.showMessage(message);
  }
}
