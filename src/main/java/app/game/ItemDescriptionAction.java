/*
 * A battle tile of kind 54 that, on spawn, posts a message with the target's name, the item's name
 * and a description read at nameOffset plus 110000, so nameOffset 12 reads text 110012.
 */
package app.game;

public final class ItemDescriptionAction extends Tile implements EntitySpawnCallback {
  public final short itemId;

  public final short nameOffset;

  public ItemDescriptionAction(short itemId, short nameOffset) {
    this.itemId = itemId;
    this.nameOffset = nameOffset;
  }

  @Override
  public byte getKind() {
    return (byte)54;
  }

  @Override
  public void spawnEntity(Context4 source, Context4 target, boolean sourceFlag, boolean targetFlag, short amount, boolean extraFlag, Board board, Combatant combatant) {
    Item item = ItemRegistry.INSTANCE.getOrCreate(itemId);
    String description = Strings2.text(nameOffset + 110000);

    // The message index within group 14 comes from battle.addSlotCost(911, target).
    board.addMessage(Strings2.formatText(TextCategory.MESSAGES, 14,
        board.battle.addSlotCost(911, target), new String[] { target
        .getDisplayName(),
        Strings2.text(item.nameIndex), description }));
  }
}
