/*
 * Button that reports pointer drags to a Callback3 listener. handleEvent records the press point
 * on category 2 events and starts a drag on category 5 events. While a drag is active it reports
 * offsets from the press point on type 6 events. On release it ends the drag and restores the
 * model's active, focused and hover state.
 */
package app.game;

public final class DraggableButton extends Button
{

    public int downX;
    public int downY;
    public boolean dragging;
    public Callback3 listener;

    public DraggableButton()
    {
    }

    public DraggableButton(TimedFlagMap skin)
    {
        super(skin, 0);
    }

    @Override
    public final String getTypeName()
    {
        return "draggablebutton";
    }

    public final void setListener(Callback3 callback)
    {
        listener = callback;
    }

    @Override
    public final boolean handleEvent(InputEvent event)
    {
        int i = event.type;
        // Open-type events that arrive during a drag are consumed here and never reach Button.
        if(TypeFlags.isOpenType(i) && dragging)
        {
            if(i == 6)
            {
                Callback3 callback = listener;
                // The offset is relative to the press point: pressed at (10, 20) and now at (15,
                // 18) gives (5, -2).
                if(callback != null)
                    callback.onSizeChanged(event.x - downX, event.y - downY);
            }
            if(event.isRelease())
            {
                Callback3 callback1;
                ListenerHost host;
                boolean flag;
                boolean hovered;
                callback1 = listener;
                if(callback1 != null)
                    callback1.onClose();
                dragging = false;
                model.setActive(false);
                model.setFocused(false);
                host = model;
                // Hover is recomputed from the release point, and state listeners run only when
                // bit 1 of the flags actually changes.
                flag = contains(event.x, event.y);
                if((host.flags & 1) != 0)
                    hovered = true;
                else
                    hovered = false;
                if(flag != hovered)
                {
                    host.setFlag(1, flag);
                    ListenerArrays.runAll(host.stateListeners);
                }
            }
            return true;
        }
        int category = RegionTable.ordinal(i);
        if(category != 2)
        {
            if(category == 5)
            {
                // A start event while already dragging breaks the expected sequence; with
                // assertions enabled this throws.
                assert !dragging;
                dragging = true;
                model.setActive(false);
                model.setFocused(true);
                Callback3 callback2 = listener;
                if(callback2 != null)
                    callback2.onOpen();
                return true;
            }
        } else
        {
            // The press point is updated only on category 2 events, and normal Button handling
            // still follows.
            downX = event.x;
            downY = event.y;
        }
        return super.handleEvent(event);
    }

}
