package app.game;

import java.io.File;
import java.io.PrintWriter;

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

    StringSinkWriter sw = new StringSinkWriter();

    try (PrintWriter ps = new PrintWriter(sw))
    {
      ps.println();

      // Fails if the writer has no backing buffer.
      sw.buffer.getClass();
    }
  }
}
