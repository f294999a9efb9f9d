package app.game;

public final class TapAction extends HealthBarWidget
{
  public final int targetValue;
  public final ItemDetailPanel owner;

  public TapAction(ItemDetailPanel owner, int x, int y, int targetValue)
  {
    super("--", x, y);
    this.owner = owner;
    this.targetValue = targetValue;
  }

  @Override
  public final boolean handleEvent(InputEvent event)
  {
    // Only button 1 takes focus and copies this widget's value into the owner. Every event still
    // reaches the base widget.
    if(event.button == 1)
    {
      FocusManager.requestFocus(this);
      this.owner.selectedValue = this.targetValue;
    }

    return super.handleEvent(event);
  }
}
