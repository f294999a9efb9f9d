/*
 * Holds an expression and a cursor for scanning it. currentChar reads at the cursor.
 * skipWhitespace advances past whitespace and reports whether input remains. unexpected throws a
 * ParseException naming the character or the end of input.
 */
package app.game;

import java.text.ParseException;

public final class ExpressionParser {

  public final String expression;
  public int position;

  public ExpressionParser(String str) {
    expression = str;

  }

  public final char currentChar() {
    return expression.charAt(position);
  }

  public final void unexpected() {
    // The message gives a 1-based column, e.g. "at 1" for position 0, while the exception's offset
    // stays 0-based. The checked exception is thrown without a throws clause.
    throw sneakyThrow(new ParseException("Unexpected " +(position >= expression.length() ? "end of expression" : "'" + currentChar() + "' at " + (position + 1)), position));
  }

  public final boolean skipWhitespace() {
    while (position < expression.length() && Character.isWhitespace(currentChar())) {
      ++position;
    }
    return position < expression.length();
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
