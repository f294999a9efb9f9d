/*
 * Listens to gamepad input for one SlotButton and turns the next button press or strong axis push
 * into a fresh InputBinding for that button's key, handing it to onItemAssigned.
 */
package app.game;

public final class DragHandler extends EmptyListener {

    public final SlotButton owner;

    public DragHandler(SlotButton button) {
        this.owner = button;
    }

    @Override
    public final boolean onSelect(GamepadHandler gamepad, int index) {
        this.owner.slot = new InputBinding(this.owner.key);
        this.owner.slot.setButton(index);
        this.owner.onItemAssigned(this.owner.slot);
        return false;
    }

    @Override
    public final boolean onDrag(GamepadHandler gamepad, int axis, float value) {
        // Only deflections beyond half range count, so 0.3 is ignored while -0.7 binds the axis in
        // its negative direction.
        if (Math.abs(value) > 0.5f) {
            this.owner.slot = new InputBinding(this.owner.key);
            this.owner.slot.setAxis(axis, value > 0.0f);
            this.owner.onItemAssigned(this.owner.slot);
        }

        return false;
    }

}
