/*
 * Turns a capture result code into battle messages and events. perform looks up the ball index for
 * itemId, finds the first occupied unit on the side opposite typeId, then branches on errorCode.
 * Negative codes only post a message, and 0 to 4 also queue a CaptureEvent. Code 4 additionally
 * reports the catch, a possible entry removal and the storage box, and it queues a follow-up
 * action.
 */
package app.game;

public final class ErrorMessageHandler3 extends Action {
  public final byte typeId;

  public final short itemId;

  public final byte errorCode;

  public final LookupEntry entry;

  public ErrorMessageHandler3(byte typeId, short itemId, byte errorCode, LookupEntry entry) {
    this.typeId = typeId;
    this.itemId = itemId;
    this.errorCode = errorCode;
    this.entry = entry;
  }

  @Override
  public void perform(Board board) {
    byte ballIndex = ItemRegistry.INSTANCE.getOrCreate(itemId).ballIndex;
    // The unit stays null when the opposite side has no occupied slot; code 4 then uses an empty
    // name.
    Context4 unit = null;
    // first occupied slot of the inverted side
    for (byte slot = 0; slot < Game2.battle.slotCount(BattleState.invert(typeId))
        && (unit = Game2.battle.getUnit(BattleState.invert(typeId), slot)) == null; slot++) {
    }

    switch(errorCode) {
    case -8:
      board.addMessage(Strings2.text(16803000));
      break;

    case -7:
    case -4:
      board.addMessage(Strings2.categoryText(TextCategory.MESSAGES, 17, 47));
      break;

    case -6:
      board.addMessage(Strings2.categoryText(TextCategory.MESSAGES, 17, 44));
      break;

    case -5:
      board.addMessage(Strings2.categoryText(TextCategory.MESSAGES, 15, 196));
      break;

    case -3:
      board.addMessage(Strings2.text(6907));
      break;

    case -2:
      board.addMessage(Strings2.categoryText(TextCategory.MESSAGES, 17, 45));
      break;

    case -1:
      board.addMessage(Strings2.categoryText(TextCategory.MESSAGES, 15, 67));
      break;

    case 0:
    case 1:
    case 2:
    case 3:
      board.addEvent(new CaptureEvent(unit, ballIndex, errorCode));
      // The message index is offset from the code, so code 2 selects entry 63 in group 15.
      board.addMessage(Strings2.categoryText(TextCategory.MESSAGES, 15, errorCode + 61));
      break;

    case 4: {
      board.addEvent(new CaptureEvent(unit, ballIndex, errorCode));
      String name = "";
      if (unit != null) {
        name = unit.getSpeciesName();
      }

      board.addMessage(Strings2.formatText(TextCategory.MESSAGES, 15, 65, new String[] { name }));
      if ((unit != null) && board.battle.tryRemoveEntry(unit.getFormId())) {
        board.addMessage(Strings2.formatText(TextCategory.MESSAGES, 15,
            66, new String[] { name }));
      }

      if (this.entry.handle == BattleMode.PC) {
        // The box index is the stored code divided by 60 with integer truncation, so code 125
        // names box 2.
        String boxName = ConfigStore.getBoxName(entry.code / 60);
        board.addMessage(Strings2.formatText(TextCategory.MESSAGES,
            234, 176, new String[] { name, boxName }));
      }

      if (!board.battle.isReplay()) {
        GameState stored = null;
        if (entry.handle == BattleMode.PC) {
          stored = Game2.session.getChannel(BattleMode.PC).findByCode(entry.code);
        }

        if (stored != null) {
          // Mobile or headless clients record the notifier in battle history and break out at
          // once, skipping the pending FlagOnceAction.
          if (Game2.isMobileOrHeadless()) {
            board.battle.history.add(new PlayerNotifier(stored));
            break;
          }

          board.pendingActions.add(new FlagOnceAction(stored));
        }
      }
      break;
    }

    default:
      break;
    }
  }
}
