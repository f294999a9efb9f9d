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
   * A drag started on the label shows the slot's drag overlay, with the same arguments.
   */
  @Override
  public final void paintDragOverlay(InputEvent2 renderState, int depth0, int depth1, int depth2)
  {
    delegate.paintDragOverlay(renderState, depth0, depth1, depth2);
  }
}
