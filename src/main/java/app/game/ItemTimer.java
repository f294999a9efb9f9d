package app.game;

/**
 * Prints how long the work for an item definition took when disposed.
 */
public final class ItemTimer extends ExpiringResource {

  public final ItemRef owner;
  public final long startMillis;

  public ItemTimer(final ItemRef itemRef, final long startMillis) {
    this.owner = itemRef;
    this.startMillis = startMillis;
  }

  @Override
  public final void dispose() {
    // Only positive definition ids are reported: the id padded, then " took " and the elapsed
    // milliseconds.
    if(this.owner.definitionId > 0) {
      System.out.println(TextUtil.appendPadded(ItemDefinitions.getInstance().getDefinition(this.owner.definitionId).unitId, new StringBuilder(), " took ").append(System.currentTimeMillis() - this.startMillis).toString());
    }
  }

  @Override
  public final boolean isActive() {
    // Always reports active, regardless of elapsed time.
    return true;
  }

  @Override
  public final int getPriority() {
    return 7;
  }

}
