/*
 * Runnable that files a synthetic RuntimeException with CrashReporter, marking the report with
 * attribute usersubmitted set to true.
 */
package app.game;

import java.util.HashMap;

public final class ErrorReportSubmitter implements Runnable
{
  @Override
  public final void run()
  {
    HashMap attributes;

    (attributes = new HashMap<>()).put("usersubmitted", Boolean.TRUE);

    CrashReporter.report(new RuntimeException("User Submitted Error Report"), false, attributes);
  }
}
