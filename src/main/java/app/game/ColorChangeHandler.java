package app.game;

public final class ColorChangeHandler extends Pager {
   public final Report target;

   public ColorChangeHandler(Report target) {
      super(50, 5);
      this.target = target;
   }

   @Override
   public final void onPageSelected(int page) {
      Report report;
      byte value;
      (report = this.target).selectedPage = value = (byte)page;
      Game2.session.outbox.enqueue(new TextPacket(report.data.info.name.toString(), value));
   }
}
