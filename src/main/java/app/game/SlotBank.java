package app.game;

/** A row of slots, each with a check box; FlagUpdater keeps one bit of Flags.value per checked slot. */
public class SlotBank extends Widget {
    public Slot[] slots = new Slot[0];

    public static class Slot {
        public final ToggleButtonWidget box = new ToggleButtonWidget();
        /** The check box's model. */
        public final ListenerHost checkable = this.box.model;
    }
}
