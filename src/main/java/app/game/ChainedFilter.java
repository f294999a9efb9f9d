package app.game;

// Label that handles a key itself and then passes it on to an inner widget
public final class ChainedFilter extends SpriteLabel
{
    // Widget that receives the key after this label
    public final ItemWidget inner;

    public ChainedFilter(ItemWidget component)
    {
        super(200, 24);
        this.inner = component;
    }

    // Only the inner widget's result is returned
    @Override
    public final boolean handleEvent(InputEvent event)
    {
        // This label sees the key first, and its result is ignored, so it cannot keep the key from
        // the inner widget.
        super.handleEvent(event);
        return inner.handleKey(event);
    }
}
