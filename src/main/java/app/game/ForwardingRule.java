package app.game;

public final class ForwardingRule extends ItemSlotWidget3 {
   public final HotkeyBarPanel gate;

   public ForwardingRule(HotkeyBarPanel gate, HotkeyBarPanel panel, short slot, int count, short item) {
      super(panel, slot, count, item);
      this.gate = gate;
   }

   @Override
   public final boolean handleEvent(InputEvent event) {
      // For open-type events while the gate is visible, the slot widget still sees the event, but
      // the gate's hotkey result decides the return value.
      if (TypeFlags.isOpenType(event.type) && this.gate.visible) {
         super.handleEvent(event);
         return this.gate.handleHotkey(event);
      } else {
         return super.handleEvent(event);
      }
   }
}
