/*
 * Runnable that builds a summary panel for one listing. The panel gets a parallel horizontal group
 * and a proportional vertical group, and the BrokerWindow fills the header from the config. A
 * small label holding string 55 is appended, and the panel becomes the content of the page slot
 * chosen by config.slot.
 */
package app.game;

public final class ScreenLoader implements Runnable {
   public final ListingType config;
   public final BrokerWindow builder;

   public ScreenLoader(BrokerWindow builder, ListingType config) {
      this.builder = builder;
      this.config = config;
   }

   @Override
   public final void run() {
      Panel summary = new Panel();
      Panel viewport = summary;
      summary.setHorizontalGroup(new ParallelGroup(summary));
      summary.setVerticalGroup(new ProportionalGroup(summary));
      this.builder.buildHeader(this.config, viewport);
      Button summaryLabel = new Button(Strings2.get(55));
      summaryLabel.setStyle("label-value-small");
      summary.horizontalGroup.add(viewport.createSequentialGroup(summaryLabel));
      summary.verticalGroup.add(viewport.createParallelGroup(summaryLabel));
      // config.slot must be a valid index into pageSlots.
      ListingDialogLayout panel = this.builder.pageSlots[this.config.slot];
      panel.table.setContent(viewport);
      // The table is refreshed after the new content is set and laid out last.
      panel.table.refresh();
      panel.table.layout();
   }
}
