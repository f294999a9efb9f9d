package app.game;

/// [AcceptFilter] that accepts only while the loaded primary buffer belongs to the context's
/// owner and the context's pending entity is the expected one.
public final class ChannelFilter extends AcceptFilter {
  public ChannelFilter(PathFollower user, ActiveEntry expectedEntity) {
    this.context  = user;
    this.expectedOwner = expectedEntity;
  }

  @Override
  public final boolean accepts(int index, boolean checked) {
    UnitRegistry gs;
    // Rejects when no loader or primary buffer exists, or when its id differs from the owner's id.
    if ((gs  = Game2.unitRegistry)        == null
      || gs.getPrimaryBuffer() == null
      || Game2.unitRegistry.getPrimaryBuffer().getId() != context.owner.getTickRate()) {
      return false;
    }
    // Reference comparison; `index` and `checked` are never consulted.
    return context.pending == expectedOwner;
  }

  public final PathFollower  context;

  public final ActiveEntry expectedOwner;

}
