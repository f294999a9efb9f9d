package app.game;

/**
 * Escape re-applies the combo box's stored index. The constructor takes a ComboBoxWidget, so the
 * cast holds.
 */
public final class SlotRefreshAction extends PopupBase
{
   public final ComboBoxBase owner;

   public SlotRefreshAction(ComboBoxWidget owner, ComboBoxWidget parent)
   {
      super(parent);
      this.owner = owner;
   }

   @Override
   public final void onEscape()
   {
      // re-applies the combo box's stored index and closes its dropdown
      ComboBoxWidget combo = (ComboBoxWidget) this.owner;
      combo.selectIndex(combo.selectedIndex);
      combo.dropdown.dismiss();
   }
}
