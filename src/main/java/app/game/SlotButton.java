package app.game;

/**
 * A key-binding button for one controller (DeviceSlot): clicked, it waits for that controller's
 * next button press or axis move (DragHandler) and binds it to its key. A button is bound to one
 * key at most: a new binding drops the same button from the siblings.
 */
public final class SlotButton extends Button {
    public final DeviceSlot device;
    public final int key;
    public InputBinding slot;
    public SlotButton[] siblings;
    public DragHandler waiting;

    public SlotButton(DeviceSlot device, int key) {
        this.device = device;
        this.key = key;
        this.setStyleName("button");
        int button = device.bindings.get(key, -1);
        if (button >= 0) {
            slot = new InputBinding(key);
            slot.setButton(button);
        }
        setText(slot == null ? "" : slot.getName());
        this.setAction(this::startWaiting);
    }

    public final void setSiblings(SlotButton[] siblings) {
        this.siblings = siblings;
    }

    /** Listens on the controller until it reports an input; a second click stops waiting. */
    public final void startWaiting() {
        if (!(device.owner instanceof GamepadHandler)) {
            return;
        }
        ControllerEventBus bus = ((GamepadHandler) device.owner).eventBus;
        if (waiting != null) {
            bus.listeners.remove(waiting);
            waiting = null;
        } else {
            waiting = new DragHandler(this);
            bus.listeners.add(waiting);
        }
    }

    /**
     * Stops waiting and stores the binding in the device's key map (buttons only; an axis binding
     * leaves the key unbound there).
     */
    public final void onItemAssigned(InputBinding binding) {
        if (waiting != null && device.owner instanceof GamepadHandler) {
            ((GamepadHandler) device.owner).eventBus.listeners.remove(waiting);
        }
        waiting = null;
        device.bindings.remove(key, -1);
        if (binding.button >= 0) {
            if (siblings != null) {
                for (SlotButton sibling : siblings) {
                    if (sibling != this && sibling.slot != null && sibling.slot.button == binding.button) {
                        sibling.slot = null;
                        sibling.device.bindings.remove(sibling.key, -1);
                        sibling.setText("");
                    }
                }
            }
            device.bindings.put(key, binding.button);
        }
        setText(binding.getName());
    }
}
