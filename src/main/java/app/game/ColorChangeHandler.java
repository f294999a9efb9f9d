/*
 * Pager that, when a page is selected, records it as a byte on the target report and queues a
 * TextPacket with the report's name and that value.
 */
package app.game;

public final class ColorChangeHandler extends Pager {
   public final PlayerReport target;

   public ColorChangeHandler(PlayerReport target) {
      super(50, 5);
      this.target = target;
   }

   @Override
   public final void onPageSelected(int page) {
      PlayerReport report;
      byte value;
      (report = this.target).selectedPage = value = (byte)page;
      Game2.session.outbox.enqueue(new TextPacket(report.data.info.name.toString(), value));
   }
}
