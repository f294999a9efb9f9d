package app.game;

public final class DelegatingRenderer
  extends TextLabel2
{
  public final MonsterSlot delegate;
  
  public DelegatingRenderer(MonsterSlot delegate)
  {
    super("");
    this.delegate = delegate;
  }
  
  /**
   * Skips the label's own rendering; the slot draws with the same arguments.
   */
  @Override
  public final void render(InputEvent2 renderState, int depth0, int depth1, int depth2)
  {
    delegate.render(renderState, depth0, depth1, depth2);
  }
}
