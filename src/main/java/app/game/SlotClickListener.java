/*
 * List listener that, on a result for a member row, pops up a one-button menu at the event point;
 * the button runs a StatsTask.
 */
package app.game;

public final class SlotClickListener implements ActionListener {
   public final SocialWindow session;

   public SlotClickListener(SocialWindow session) {
      this.session = session;
   }

   @Override
   public final void onOpen() {
   }

   @Override
   public final void onResult(int index, InputEvent event) {
      SocialWindow window;
      SortedMemberTable list;
      // Indices outside 0 to rowCount - 1, such as -1, are ignored.
      if (index >= 0 && index < (list = (window = this.session).listView).rowCount) {
         Nickname entry = list.model2.items[index];

         int screenX = event.x;
         int screenY = event.y;
         ConditionalLayer menu = new ConditionalLayer();
         ButtonComponent button;
         (button = new ButtonComponent(Strings2.text(1663))).action = new StatsTask(window, entry);
         menu.items.add(button);

         MenuManager2.showAt(menu, window, screenX, screenY);
      }
   }

   @Override
   public final void onClose() {
   }
}
