/*
 * On each change, selects the combo entry at the combo's current offset plus this fixed offset,
 * passing the value on as a SelectionEvent.
 */
package app.game;

public final class OffsetStateCallback implements EnumListener
{
    public final ComboBase state;
    public final int offset;

    public OffsetStateCallback(ComboBase state, int offset)
    {
        this.state = state;
        this.offset = offset;
    }

    @Override
    public final void onChanged(Enum value)
    {
        SelectionEvent slot = (SelectionEvent)value;
        ComboBase combo;
        int index;
        // For example, combo offset 3 plus offset 2 selects index 5 only when count is at least 6.
        if ((index = (combo = this.state).offset + this.offset) < combo.count)
        {
            combo.setSelected(index, false, slot);
        }
    }
}
