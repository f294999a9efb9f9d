package app.game;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class PrintSupport
{
  public static int state;

  /**
   * If the buffer is null, getClass throws and class loading fails with
   * ExceptionInInitializerError.
   */
  static
  {
    char separator = File.separatorChar;

    StringWriter sw = new StringWriter();

    try (PrintWriter ps = new PrintWriter(sw))
    {
      ps.println();

      // Fails if the writer has no backing buffer.
      sw.getBuffer().getClass();
    }
  }
}
