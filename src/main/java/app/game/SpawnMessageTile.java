/*
 * When an entity spawns, this tile posts a board message naming the spawn source and the item
 * whose index it holds.
 */
package app.game;

/**
 * SpawnMessageTile class.
 */
public final class SpawnMessageTile extends Tile implements EntitySpawnCallback {

  public final short sourceId;

  public SpawnMessageTile(final short idx) {
    this.sourceId = idx;
  }

  @Override
  public final byte getKind() {
    return 115;
  }

  @Override
  public final void spawnEntity(final Context4 source, final Context4 target, final boolean blocking, final boolean baseValue, final short idx1, final boolean useDb, final Board board, final Combatant combatant) {
    final Item owner = ItemRegistry.INSTANCE.getOrCreate(this.sourceId);
    // Without a source nothing is posted, although the item lookup above has already run.
    if(source == null) {
      return;
    }
    board.addMessage(Strings2.format(TextCategory.MESSAGES, 14, board.links.register(1022, source), new String[] {source.getDisplayName(), Strings2.get(owner.nameIndex)}));
  }

}
