/*
 * Runnable that marks the running game client as stopped, if one exists, and then passes the
 * stored security exception to CrashReporter.report with the flag true.
 */
package app.game;

import java.security.GeneralSecurityException;

public final class ErrorReportTask implements Runnable {
   public final GeneralSecurityException error;

   public ErrorReportTask(GeneralSecurityException exception) {
      this.error = exception;
   }

   @Override public final void run() {
      if (Game2.gameClient != null) {
         Game2.gameClient.stopped = true;
      }
      CrashReporter.report(this.error, true, null);
   }
}
