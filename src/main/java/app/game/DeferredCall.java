/*
 * A Runnable that, when run, passes its stored SectionData to its stored Report's process method.
 */
package app.game;

public final class DeferredCall implements Runnable {

   public final SectionData request;
   public final Report handler;


   public DeferredCall(Report report, SectionData sectionData) {
       this.handler = report;
       this.request = sectionData;
   }

   @Override
   public final void run() {
       this.handler.process(this.request);
   }
}
