/*
 * A tab of a TabPane that exposes whether it is selected as a boolean setting and holds a
 * TabButton as its contents. refresh pushes the selected state to the optional listener widget and
 * then runs every registered callback.
 */
package app.game;

public final class InventoryTab extends RunnableListBase implements BooleanSetting {
   public final TabPane owner;
   public final TabButton contents;
   public Widget listener;
   public Runnable closeHandler;

   public InventoryTab(TabPane owner) {
      this.owner = owner;
      this.contents = new TabButton(this);
   }

   @Override
   public final boolean getValue() {
      return this.owner.selectedTab == this;
   }

   @Override
   public final void setValue(boolean selected) {
      // Only true is acted on; false leaves the owner's selection unchanged.
      if (selected) {
         this.owner.select(this);
      }

   }

   /** Runs when the tab is closed (StatsReport's tabs close themselves through Callback). */
   public final void setCloseHandler(Runnable handler) {
      this.closeHandler = handler;
   }

   /**
    * Select and change listeners go into the same list, so refresh runs both kinds.
    */
   public final void addSelectListener(Runnable callback) {
      this.addListener(callback);
   }

   public final void addChangeListener(Runnable callback) {
      this.addListener(callback);
   }

   public final TabButton getContents() {
      return this.contents;
   }

   public final void showEmptyMessage() {
      this.contents.setTheme("inventory-tab-empty");
      this.contents.refreshLayout();
   }

   public final void refresh() {
      Widget listener;
      if ((listener = this.listener) != null) {
         // When listener is null, only the callbacks run.
         listener.setActive(this.getValue());
      }

      ListenerArrays.runAll(this.runnables);
   }
}
